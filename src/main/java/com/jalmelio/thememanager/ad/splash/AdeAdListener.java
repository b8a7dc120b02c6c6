package com.jalmelio.thememanager.ad.splash;

import com.jalmelio.golden.util.AdStatUtil;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;

/**
 * Turns ade ad events into GreenSplash steps. onAdTouched counts as presentation and onAdRewarded
 * as a failure that moves on to the next ad; onDismiss and onAdReady are reported to the callback
 * as dismiss and click. Each event is recorded with AdStatUtil before it is handled.
 */
class AdeAdListener implements AdInteractionListener {
    final GreenSplash owner;

    AdeAdListener(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long l) {

    }

    @Override
    public void onAdTouched(AdItem adItem, int i, int i1) {
        AdStatUtil.record("green_splash", "ade present", owner.activity);
        owner.onAdPresented(adItem, 0, 0);
    }

    @Override
    public void onAdRewarded(AdItem adItem) {
        AdStatUtil.record("green_splash", "ade fail", owner.activity);
        // tryNextAd advances adIndex, so each failure shows the following ad or, past the end of
        // adList, the default splash.
        owner.tryNextAd(owner.adList);
    }

    @Override
    public void onDismiss() {
        AdStatUtil.record("green_splash", "ade dismiss", owner.activity);

        if (owner.callback != null) {
            owner.callback.onAdDismissed(owner.params);
        }
    }

    @Override
    public void onAdReady(AdItem adItem) {
        AdStatUtil.record("green_splash", "ade click", owner.activity);
        // A throwing onClicked is caught so onAdClick still runs.
        try {
            adItem.onClicked(owner.splashFrame);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Without a callback the click is still reported through onClicked.
        if (owner.callback != null) {
            owner.callback.onAdClick(owner.params);
        }
    }
}
