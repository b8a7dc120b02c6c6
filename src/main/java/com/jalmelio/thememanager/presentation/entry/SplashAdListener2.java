package com.jalmelio.thememanager.presentation.entry;

import report.callbacks.LifecycleSink;

import com.jalmelio.thememanager.utils.LogUtils2;

class SplashAdListener2 implements LifecycleSink {
    final SplashScreenActivity activity;

    SplashAdListener2(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Object o) {
        LogUtils2.debug("jdoe", "onClick=O=" + o);
    }

    /**
     * The log texts pair these callbacks with ad events: onStop with dismiss, onPause with
     * present, onResume with fail.
     */
    @Override
    public void onStop(Object o) {
        LogUtils2.debug("jdoe", "onDismiss=O=" + o);
        // adDismissed makes goHome run only once across dismiss, fail and onResume.
        if (!this.activity.adDismissed) {
            this.activity.adDismissed = true;
            this.activity.goHome();
        }
    }

    @Override
    public void onPause(Object o) {
        LogUtils2.debug("jdoe", "onPresent=O=" + o);
        // Once the ad is shown, the timeout is cancelled and the ad decides when to leave.
        this.activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume(Object o) {
        LogUtils2.debug("jdoe", "onFail=O=" + o);
        if (!this.activity.adDismissed) {
            this.activity.adDismissed = true;
            this.activity.goHome();
        }
    }
}
