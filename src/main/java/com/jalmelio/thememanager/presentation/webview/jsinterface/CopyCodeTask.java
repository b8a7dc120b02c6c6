/*
 * Posted by MineCreditsJsInterface.copyCode, it runs on the WebView's thread and passes the
 * WebView and the page's coupon code to the credits listener's onCopyCoupon.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;

class CopyCodeTask implements Runnable {
    final MineCreditsJsInterface jsInterface;
    final String code;

    CopyCodeTask(MineCreditsJsInterface jsInterface, String s) {
        this.jsInterface = jsInterface;
        this.code = s;
    }

    @Override
    public void run() {
        MineCreditsActivity.couponListener.onCopyCoupon(jsInterface.webView, code);
    }
}
