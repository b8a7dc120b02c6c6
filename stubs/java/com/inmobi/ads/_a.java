// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the ad configuration.
package com.inmobi.ads;

public class _a {
    int f;
}
