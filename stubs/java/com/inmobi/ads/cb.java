// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): a listener of the native view loader.
package com.inmobi.ads;

interface cb {
}
