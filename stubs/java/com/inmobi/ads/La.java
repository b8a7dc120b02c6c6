// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the native view loader: builds the ad view of a unit into a parent.
package com.inmobi.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.inmobi.rendering.w;

class La {
    final Context context;
    final ga model;
    final V n = new V();
    final _a d;
    cb i;
    b_2 j;
    boolean o;

    La(Context context, _a config, ga model, ra request, c_2 viewListener, a_2 clickListener, b_2 eventListener) {
        this.context = context;
        this.d = config;
        this.model = model;
        this.j = eventListener;
    }

    /** The view of the unit, reusing the given one. */
    Pa a(Pa view, ViewGroup parent, w renderView) {
        return view != null ? view : new Pa(context);
    }

    /** Same as a(), laid out at once. */
    Pa b(Pa view, ViewGroup parent, w renderView) {
        Pa adView = a(view, parent, renderView);
        b(adView, d.f);
        return adView;
    }

    void b(Pa view, int flags) {
        view.requestLayout();
    }

    /** Releases the loader. */
    void b() {
        o = true;
    }

    interface a_2 {
    }

    interface b_2 {
        void a(Ua event);
    }

    interface c_2 {
    }
}
