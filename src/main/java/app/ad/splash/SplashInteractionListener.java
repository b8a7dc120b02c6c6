/*
 * Relays the SDK's splash interaction events to the AdInteractionListener held by the
 * SplashLoadListener that created it, passing that loader's ad item. Each relay is skipped when no
 * callback was given.
 */
package app.ad.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

   final SplashLoadListener loader;
    SplashInteractionListener(SplashLoadListener loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdClicked(View view, int type) {
        if (loader.callback != null) {
            loader.callback.onAdReady(loader.ad);
        }
    }

    @Override
    public void onAdShow(View view, int type) {
       if (loader.callback != null) {
           loader.callback.onAdTouched(loader.ad, 0, 0);
        }
    }

    /**
     * Both a skip and the end of the countdown close the splash through onDismiss.
     */
    @Override
    public void onAdSkip() {
        if (loader.callback != null) {
            loader.callback.onDismiss();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (loader.callback != null) {
            loader.callback.onDismiss();
        }
    }
}
