/*
 * Runnable that keeps a reference to an ObservableWebView; its run method does nothing.
 */
package com.jalmelio.thememanager.ad.h5;

class WebViewRunnable implements Runnable {

    final ObservableWebView view;

    WebViewRunnable(ObservableWebView view) {
        this.view = view;
    }

    @Override
    public void run() {
    }
}
