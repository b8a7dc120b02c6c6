/*
 * Receives the outcome of one splash load. On success it swaps the loaded ad view into the
 * container and attaches a SplashInteractionListener that reads this object's callback and ad. On
 * an error or timeout it notifies the callback with the ad item.
 */
package app.ad.splash;

import android.view.View;
import android.view.ViewGroup;

import ad.listener.AdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

final class SplashLoadListener implements TTAdNative.SplashAdListener {

    final AdInteractionListener callback;
    final SplashAdItem ad;
    final ViewGroup container;

    SplashLoadListener(AdInteractionListener callback, SplashAdItem ad, ViewGroup container) {
        this.callback = callback;
        this.ad = ad;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onAdRewarded(ad);
        }
    }

    @Override
    public void onTimeout() {
        if (callback != null) {
            callback.onAdRewarded(ad);
        }
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        // A null ad result returns without touching the container or calling back.
        if (null == ttSplashAd) {
            return;
        }
        View splashView = ttSplashAd.getSplashView();
        // Clearing the container first leaves the splash view as its only child.
        container.removeAllViews();
        container.addView(splashView);
        ttSplashAd.setSplashInteractionListener(new SplashInteractionListener(this));
    }
}
