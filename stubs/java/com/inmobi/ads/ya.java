// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): Ba's view listener of the native view loader.
package com.inmobi.ads;

class ya implements La.c_2 {
    final Ba a;

    ya(Ba owner) {
        a = owner;
    }
}
