// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): Ba's listener of the native view loader.
package com.inmobi.ads;

class Aa implements cb {
    final Ba a;

    Aa(Ba owner) {
        a = owner;
    }
}
