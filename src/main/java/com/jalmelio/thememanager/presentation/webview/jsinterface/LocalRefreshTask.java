/*
 * Posted by MineCreditsJsInterface.localRefresh, it runs on the WebView's thread and passes the
 * WebView and the page's data to the credits listener's onCouponChanged.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;

class LocalRefreshTask implements Runnable {
    final MineCreditsJsInterface jsInterface;
    final String data;

    LocalRefreshTask(MineCreditsJsInterface jsInterface, String data) {
        this.jsInterface = jsInterface;
        this.data = data;
    }

    @Override
    public void run() {
        MineCreditsActivity.couponListener.onCouponChanged(jsInterface.webView, data);
    }
}
