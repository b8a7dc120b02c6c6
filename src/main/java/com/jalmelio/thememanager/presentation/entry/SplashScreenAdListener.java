/*
 * Drives the splash screen's exit from the splash ad's events. A shown ad cancels the five-second
 * timeout, while dismissal or failure sends the activity to HomeActivity.
 */
package com.jalmelio.thememanager.presentation.entry;

import report.callbacks.LifecycleSink;

import com.jalmelio.thememanager.utils.LogUtils;

class SplashScreenAdListener implements LifecycleSink {
    final SplashScreenActivity activity;

    SplashScreenAdListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(Object o) {
        LogUtils.debug("jdoe", "onClick=O=" + o);
    }

    @Override
    public void onAdDismissed(Object o) {
        LogUtils.debug("jdoe", "onDismiss=O=" + o);
        // adDismissed makes goHome run only once across dismissal, failure and the
        // onPause/onResume path.
        if (!this.activity.adDismissed) {
            this.activity.adDismissed = true;
            this.activity.goHome();
        }
    }

    @Override
    public void onAdPresent(Object o) {
        LogUtils.debug("jdoe", "onPresent=O=" + o);
        // Cancels the pending timeout so the ad can stay up past five seconds.
        this.activity.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onAdFailed(Object o) {
        LogUtils.debug("jdoe", "onFail=O=" + o);
        if (!this.activity.adDismissed) {
            this.activity.adDismissed = true;
            this.activity.goHome();
        }
    }
}
