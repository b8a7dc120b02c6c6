/*
 * Follows the same inflation flow as Bb but with no render view. Each call builds a new Ba, asks
 * it for a view with flag false and a null render view, passes the result to the inherited a(View)
 * and calls the model's s(). Teardown runs once, guarded by e.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class Cb extends zb {
    private final Za d;
    private boolean e = false;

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
    public final void a(View... viewArr) {
    }

    Cb(Za adModel) {
        super(adModel);
        this.d = adModel;
    }

    @Override
    public final View a(View view, ViewGroup viewGroup, boolean flag) {
        // Null once e() has run or when the model returns no context.
        if (this.e) {
            return null;
        }
        Context context = this.d.j();
        if (context == null) {
            return null;
        }
        this.b_4 = new Ba(context, this.d.d, this.d, this.d.h());
        View adView = this.b_4.a(view, viewGroup, false, null);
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
        // Guard keeps the Ba release and base teardown from running twice.
        if (!this.e) {
            this.e = true;
            zb.a_2 renderer = this.b_4;
            if (renderer != null) {
                renderer.a();
            }
            super.e();
        }
    }
}
