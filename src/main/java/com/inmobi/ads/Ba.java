/*
 * Builds ad views for a model through the loader La, which it creates with three callback objects
 * and itself as event listener. A view is reused when the passed convert view contains a child
 * tagged "InMobiAdView"; otherwise a fresh one is built. The flag picks which of the loader's two
 * build methods runs. Each returned view holds a weak reference back to the model.
 */
package com.inmobi.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class Ba extends zb.a_2 implements La.b_2 {
    final ga c;
    private final cb f = new Aa(this);
    private final La.a_2 e = new za(this);
    private final La.c_2 d = new ya(this);
    final La b;

    @Override
    public final void a(Ua ua) {
        // Only events whose k is 1 are forwarded to the model's b(); other events are ignored.
        if (ua.k == 1) {
            this.c.b();
        }
    }

    public Ba(Context context, _a adConfig, ga adModel, ra requestParams) {
        this.c = adModel;
        this.b = new La(context, adConfig, adModel, requestParams, this.d, this.e, this);
        V n = this.b.n;
        V.a(adModel.u);
        // Assigned after construction, so the loader has no i callback while its constructor runs.
        this.b.i = this.f;
    }

    @Override
    public final View a(View view, ViewGroup viewGroup, boolean flag, com.inmobi.rendering.w renderView) {
        Pa adView = null;
        if (view == null) {
            if (flag) {
                adView = this.b.b((Pa) null, viewGroup, renderView);
            } else {
                adView = this.b.a((Pa) null, viewGroup, renderView);
            }
        } else {
            View findViewWithTag = view.findViewWithTag("InMobiAdView");
            if (findViewWithTag != null) {
                Pa existingAdView = (Pa) findViewWithTag;
                if (flag) {
                    adView = this.b.b(existingAdView, viewGroup, renderView);
                } else {
                    adView = this.b.a(existingAdView, viewGroup, renderView);
                }
            } else if (flag) {
                adView = this.b.b((Pa) null, viewGroup, renderView);
            } else {
                adView = this.b.a((Pa) null, viewGroup, renderView);
            }
        }
        // Weak so the view does not keep the model alive.
        adView.a = new WeakReference<>(this.c);
        // Tagging lets a later call find and reuse this view inside a convert view.
        adView.setTag("InMobiAdView");
        return adView;
    }

    @Override
    public final void a() {
        this.b.b();
        // Releases the loader before the base class cleanup.
        super.a();
    }
}
