package com.jalmelio.thememanager.ad.splash;

import com.jalmelio.golden.util.AdStatUtil;

import ad.listener.AdInteractionListener;
import ad.model2.AdItem;
import report.callbacks.LifecycleSink;

/**
 * Maps baidu ad events onto GreenSplash the same way the ade listener does, except that
 * presentation passes type 2 and flag 3 to onAdPresented, and for a baidu ad onAdPresented also
 * shows the skip button. Every event is recorded through AdStatUtil before it is handled.
 */
class BaiduAdListener implements AdInteractionListener {
    final GreenSplash owner;

    BaiduAdListener(GreenSplash owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(long l) {

    }

    @Override
    public void onAdTouched(AdItem adItem, int i, int i1) {
        AdStatUtil.record("green_splash", "baidu present", owner.activity);
        owner.onAdPresented(adItem, 2, 3);
    }

    @Override
    public void onAdRewarded(AdItem adItem) {
        AdStatUtil.record("green_splash", "baidu fail", owner.activity);
        // A failed baidu ad moves adIndex forward; once the list runs out, loadDefaultSplash takes
        // over.
        owner.tryNextAd(owner.adList);
    }

    @Override
    public void onDismiss() {
        AdStatUtil.record("green_splash", "baidu dismiss", owner.activity);
        // Reading callback into a local keeps the null check and the call on the same reference.
        LifecycleSink sink = owner.callback;
        if (sink != null) {
            sink.onAdDismissed(owner.params);
        }
    }

    @Override
    public void onAdReady(AdItem adItem) {
        AdStatUtil.record("green_splash", "baidu click", owner.activity);
        // Catching Throwable keeps onAdClick reachable even if the item's click reporting throws an
        // Error.
        try {
            adItem.onClicked(owner.splashFrame);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LifecycleSink sink = owner.callback;
        if (sink != null) {
            sink.onAdClick(owner.params);
        }
    }
}
