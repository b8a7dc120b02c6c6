/*
 * Renders an ad model into a view by building a new Ba on each call and handing it the stored
 * render view. The e flag marks destruction, after which no view is produced. Teardown in e() runs
 * once: it releases the current Ba, destroys the render view and then runs the base class
 * teardown.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.inmobi.commons.core.utilities.Logger;

final class Bb extends zb {
    private final ga d;
    private boolean e = false;
    private com.inmobi.rendering.w f;

    @Override
    public final void a(Context context, int i) {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void a(View... viewArr) {
    }

    Bb(ga adModel, com.inmobi.rendering.w renderView) {
        super(adModel);
        this.d = adModel;
        this.f = renderView;
    }

    @Override
    public final View a(View view, ViewGroup viewGroup, boolean flag) {
        // Returns null once destroyed, and also when the model has no context.
        if (this.e) {
            return null;
        }
        Context context = this.d.j();
        if (context == null) {
            return null;
        }
        this.b_4 = new Ba(context, this.d.d, this.d, this.d.h());
        Logger.a(Logger.InternalLogLevel.DEBUG, "InMobi", "Ad markup loaded into the container will be inflated into a View.");
        View adView = this.b_4.a(view, viewGroup, flag, this.f);
        // The new view goes to the inherited a(View) before the model's s() is called.
        a(adView);
        this.d.s();
        return adView;
    }

    @Override
    final _a c() {
        return this.d.d;
    }

    @Override
    public final void e() {
        if (!this.e) {
            this.e = true;
            zb.a_2 renderer = this.b_4;
            if (renderer != null) {
                renderer.a();
            }
            com.inmobi.rendering.w renderView = this.f;
            if (renderView != null) {
                renderView.destroy();
                // Cleared after destroy; the e flag already keeps repeated e() calls from reaching
                // here.
                this.f = null;
            }
            super.e();
        }
    }
}
