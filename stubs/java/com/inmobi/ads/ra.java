// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the ad request parameters.
package com.inmobi.ads;

class ra {
}
