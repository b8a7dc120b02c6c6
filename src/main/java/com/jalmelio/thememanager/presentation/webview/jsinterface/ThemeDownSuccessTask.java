/*
 * Runs on the UI thread after a theme download succeeds and calls the page's theme_down with 1.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

class ThemeDownSuccessTask implements Runnable {
    final ThemeDownCallback callback;

    ThemeDownSuccessTask(ThemeDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        this.callback.h5Interface.mWebView.loadUrl("javascript:theme_down(1)");// /主题下载 成功回调
    }
}
