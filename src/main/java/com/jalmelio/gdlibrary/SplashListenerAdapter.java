/*
 * Forwards splash ad SDK events, with the slot, to an AdInteractionListener, skipping each call
 * when the listener is null. Click goes to onAdReady, present to onAdTouched with 0, 0, dismiss to
 * onDismiss, tick to onProgress and no-ad to onAdRewarded. Exposure is ignored.
 */
package com.jalmelio.gdlibrary;

import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.listener.AdInteractionListener;

final class SplashListenerAdapter implements SplashADListener {

    final AdInteractionListener callback;
    final GdtAdSlot slot;

    SplashListenerAdapter(AdInteractionListener callback, GdtAdSlot slot){
        this.callback=callback;
        this.slot=slot;
    }
    @Override
    public void onADClicked() {
        if(callback!=null){
            callback.onAdReady(slot);
        }
    }

    @Override
    public void onADPresent() {
        if(callback!=null){
            callback.onAdTouched(slot,0,0);
        }
    }

    @Override
    public void onADDismissed() {
        if(callback!=null){
            callback.onDismiss();
        }
    }

    @Override
    public void onADTick(long l) {
        if(callback!=null){
            // The tick value is passed to onProgress unchanged.
            callback.onProgress(l);
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if(callback!=null){
            // Same call GdtAdUtils.showSplashAd makes when the SDK is not yet initialised, so
            // callers receive one signal for both no-ad cases.
            callback.onAdRewarded(slot);
        }
    }

    @Override
    public void onADExposure() {

    }
}
