// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): a native ad unit.
package com.inmobi.ads;

class Za extends ga {
}
