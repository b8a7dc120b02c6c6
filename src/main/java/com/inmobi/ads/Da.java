/*
 * Timer callback that forwards its stored event to the loader's j listener, doing nothing if none
 * is set.
 */
package com.inmobi.ads;

final class Da implements NativeTimerView.b_2 {
    final Ua a;
    final La b;

    Da(La loader, Ua event) {
        b = loader;
        a = event;
    }

    @Override
    public final void a() {
        if (b.j != null) {
            b.j.a(a);
        }
    }
}
