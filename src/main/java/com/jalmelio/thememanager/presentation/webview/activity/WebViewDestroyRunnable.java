/*
 * Destroys the activity's WebView and clears the field, so any later use must check webView for
 * null.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

/**
 * 真正销毁webview
 */
class WebViewDestroyRunnable implements Runnable {

    final WebViewDestroyTask task;

    WebViewDestroyRunnable(WebViewDestroyTask webViewDestroyTask) {
        task = webViewDestroyTask;
    }

    @Override
    public void run() {
        task.activity.webView.destroy();
        task.activity.webView = null;
    }
}
