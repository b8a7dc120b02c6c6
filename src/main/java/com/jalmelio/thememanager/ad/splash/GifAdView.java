/*
 * Shows an image ad from its URL in a GifImageView that fills the given container, and turns the
 * view's load results into listener calls. A ready image becomes onAdTouched with its width and
 * height, a failed load becomes onAdRewarded, and a tap runs through GifAdClickListener.
 */
package com.jalmelio.thememanager.ad.splash;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalmelio.thememanager.ad.GifImageView;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;

public class GifAdView implements GifImageView.GifDataListener {
    /**
     * Package-private so GifAdClickListener can read context, ad and listener.
     */
    Context context;
    AdItem ad;
    AdInteractionListener listener;

    GifImageView gifView;

    public GifAdView(Context context, AdItem ad, ViewGroup family, AdInteractionListener listener) {
        this.context = context;
        this.ad = ad;
        this.listener = listener;

        gifView = new GifImageView(context);
        gifView.setDataLoadListener(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        gifView.setLayoutParams(layoutParams);
        // The view joins the container at once, beside whatever it already holds;
        // GreenSplash.showAd clears splashFrame before building each listed ad.
        family.addView(gifView);

        gifView.setGifUrl(ad.getImgUrl());
        gifView.setScaleType(ImageView.ScaleType.FIT_XY);
        gifView.setOnClickListener(new GifAdClickListener(this));
    }

    @Override
    public void onDataReady(int w, int h) {
        if (listener != null) {
            listener.onAdTouched(ad, w, h);
        }
    }

    @Override
    public void onDataFailed(String s) {
        if (listener != null) {
            listener.onAdRewarded(ad);
        }
    }
}
