// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): Ba's click listener of the native view loader.
package com.inmobi.ads;

class za implements La.a_2 {
    final Ba a;

    za(Ba owner) {
        a = owner;
    }
}
