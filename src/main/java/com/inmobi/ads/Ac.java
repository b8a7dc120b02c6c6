/*
 * Processes each weakly held entry queued in the controller's R list once. Live entries get the
 * "VAR" and "ARF" calls and three follow-up calls, cleared references trigger the controller's
 * p(), and the list is emptied afterward.
 */
package com.inmobi.ads;

import java.lang.ref.WeakReference;

final class Ac implements Runnable {
    final w a;

    Ac(w adController) {
        a = adController;
    }

    @Override
    public final void run() {
        for (int i = 0; i < a.R.size(); i++) {
            hc.b_2 trackedViewRef = (hc.b_2) ((WeakReference) a.R.get(i)).get();
            if (trackedViewRef == null) {
                a.p();
            } else {
                a.a(trackedViewRef, "VAR", "");
                a.a(trackedViewRef, "ARF", "");
                trackedViewRef.a(true);
                trackedViewRef.a();
                trackedViewRef.a(a);
            }
        }
        // Emptied only after the loop, so indices stay valid while iterating.
        a.R.clear();
    }
}
