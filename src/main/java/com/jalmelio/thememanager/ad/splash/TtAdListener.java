package com.jalmelio.thememanager.ad.splash;

import com.jalmelio.golden.util.AdStatUtil;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;

/**
 * Handles events of ads shown by AdDisplay.showTtSdk: presentation and failure go to onAdPresented
 * and tryNextAd, dismiss and click go to the callback, and only presentation and failure are
 * recorded with AdStatUtil.
 */
class TtAdListener implements AdInteractionListener {
    final GreenSplash owner;

    TtAdListener(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long l) {

    }

    @Override
    public void onAdTouched(AdItem adItem, int i, int i1) {
        AdStatUtil.record("kevint", "ttad onPresented", owner.activity);
        // A ttsdk ad is neither dianou nor baidu, so onAdPresented neither starts the countdown
        // nor shows the skip button for it.
        owner.onAdPresented(adItem, 0, 0);
    }

    @Override
    public void onAdRewarded(AdItem adItem) {
        AdStatUtil.record("kevint", "ttad onFailed", owner.activity);
        owner.tryNextAd(owner.adList);
    }

    @Override
    public void onDismiss() {
        if (owner.callback != null) {
            owner.callback.onAdDismissed(owner.params);
        }
    }

    @Override
    public void onAdReady(AdItem adItem) {
        // Click handling is guarded so onAdClick still runs if onClicked throws.
        try {
            adItem.onClicked(owner.splashFrame);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (owner.callback != null) {
            owner.callback.onAdClick(owner.params);
        }
    }
}
