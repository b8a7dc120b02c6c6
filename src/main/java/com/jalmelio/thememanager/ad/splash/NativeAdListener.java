package com.jalmelio.thememanager.ad.splash;

import com.jalmelio.golden.util.AdStatUtil;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;
import report.callbacks.LifecycleSink;

/**
 * Handles events from dianou ads shown through GifAdView, the default splash image included. The
 * image size reported on load is passed on as onAdPresented's type and flag, a load failure moves
 * to the next ad, and dismiss and click go to the callback.
 */
class NativeAdListener implements AdInteractionListener {
    final GreenSplash owner;

    NativeAdListener(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long l) {

    }

    @Override
    public void onAdTouched(AdItem adItem, int i, int i1) {
        AdStatUtil.record("green_splash", "native onpresent", owner.activity);
        owner.onAdPresented(adItem, i, i1);
    }

    @Override
    public void onAdRewarded(AdItem adItem) {
        AdStatUtil.record("green_splash", "native fail", owner.activity);
        // When the failing ad is the default mxdianou image, tryNextAd returns at once, so nothing
        // else is tried.
        owner.tryNextAd(owner.adList);
    }

    @Override
    public void onDismiss() {
        AdStatUtil.record("green_splash", "native dismiss", owner.activity);
        LifecycleSink sink = owner.callback;
        if (sink != null) {
            sink.onAdDismissed(owner.params);
        }
    }

    @Override
    public void onAdReady(AdItem adItem) {
        AdStatUtil.record("green_splash", "native click", owner.activity);
        LifecycleSink sink = owner.callback;
        if (sink != null) {
            sink.onAdClick(owner.params);
        }
    }
}
