// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the view maker of an ad unit.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

abstract class zb {
    final Object a;
    a_2 b_4;

    zb(Object owner) {
        a = owner;
    }

    public abstract void d();

    public abstract void a(Context context, int i);

    public abstract void a(int i);

    abstract _a c();

    public abstract void a(View... views);

    public abstract View a(View view, ViewGroup parent, boolean flag);

    public View a() {
        return null;
    }

    public void e() {
        b_4 = null;
    }

    abstract static class a_2 {
        public abstract View a(View view, ViewGroup parent, boolean flag, com.inmobi.rendering.w renderView);

        public void a() {
        }
    }
}
