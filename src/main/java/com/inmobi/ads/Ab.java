/*
 * Wraps an already built render view. The view-producing methods ignore their arguments and return
 * that same view after passing it to the inherited a(View), and the ad config is read from the
 * render view. The remaining callbacks do nothing.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class Ab extends zb {
    private final com.inmobi.rendering.w d;

    public Ab(com.inmobi.rendering.w renderView) {
        super(renderView);
        d = renderView;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void a(Context context, int i) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    final _a c() {
        return d.getAdConfig();
    }

    @Override
    public final void a(View... viewArr) {
    }

    @Override
    public final View a(View view, ViewGroup viewGroup, boolean flag) {
        // Arguments are ignored, so every call yields the same render view.
        return a();
    }

    @Override
    public final View a() {
        a(d);
        return d;
    }
}
