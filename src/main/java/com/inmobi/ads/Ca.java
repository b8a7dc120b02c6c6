/*
 * Deferred task that calls the loader's b() with the stored ad view and the f field of the
 * loader's d, unless the loader's o flag is set.
 */
package com.inmobi.ads;

import android.view.ViewGroup;

final class Ca implements Runnable {
    final Pa a;
    final La c;
    final ViewGroup b;

    Ca(La loader, Pa adView, ViewGroup viewGroup) {
        c = loader;
        a = adView;
        b = viewGroup;
    }

    @Override
    public final void run() {
        if (!c.o) {
            La loader = c;
            loader.b(a, loader.d.f);
        }
    }
}
