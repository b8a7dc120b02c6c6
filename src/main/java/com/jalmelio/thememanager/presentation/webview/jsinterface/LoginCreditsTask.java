/*
 * Posted by MineCreditsJsInterface.login, it runs on the WebView's thread and reports a login
 * click with the WebView and its current url to the credits listener.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;

class LoginCreditsTask implements Runnable {
    final MineCreditsJsInterface jsInterface;

    LoginCreditsTask(MineCreditsJsInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        MineCreditsActivity.couponListener.onLoginClick(jsInterface.webView, jsInterface.webView.getUrl());
    }
}
