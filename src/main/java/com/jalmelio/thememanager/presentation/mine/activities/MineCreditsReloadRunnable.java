/*
 * When run, passes the credits WebView and its URL at that moment to the static couponListener's
 * onLoginClick on MineCreditsActivity.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

class MineCreditsReloadRunnable implements Runnable {

    final MineCreditsActivity activity;

    MineCreditsReloadRunnable(MineCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MineCreditsActivity.couponListener.onLoginClick(activity.webView, activity.webView.getUrl());
    }
}
