// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the ad unit (model): its context, configuration and request.
package com.inmobi.ads;

import android.content.Context;

class ga {
    Context context;
    _a d = new _a();
    ra request = new ra();
    String u;
    boolean shown;

    Context j() {
        return context;
    }

    ra h() {
        return request;
    }

    /** The ad's view was made. */
    void s() {
        shown = true;
    }

    /** The ad was clicked. */
    void b() {
    }
}
