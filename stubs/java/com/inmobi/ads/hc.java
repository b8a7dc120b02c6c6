// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the view-visibility tracker.
package com.inmobi.ads;

class hc {
    interface b_2 {
        void a(boolean visible);

        void a();

        void a(w controller);
    }
}
