// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): an ad event; k is its kind.
package com.inmobi.ads;

class Ua {
    int k;
}
