// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the ad controller; R holds the tracked views to report.
package com.inmobi.ads;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class w {
    final List<WeakReference<hc.b_2>> R = new ArrayList<>();
    final List<String> reported = new ArrayList<>();

    /** A tracked view went away. */
    void p() {
    }

    void a(hc.b_2 view, String event, String extra) {
        reported.add(event);
    }
}
