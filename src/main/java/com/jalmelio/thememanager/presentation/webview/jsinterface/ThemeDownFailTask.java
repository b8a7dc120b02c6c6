/*
 * Runs on the UI thread after a theme download fails and calls the page's theme_down with 2.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

class ThemeDownFailTask implements Runnable {
    final ThemeDownCallback callback;

    ThemeDownFailTask(ThemeDownCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        this.callback.h5Interface.mWebView.loadUrl("javascript:theme_down(2)");// /主题下载 失败回调
    }
}
