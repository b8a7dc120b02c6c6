/*
 * WebView client for H5Activity that cancels loads on SSL errors and lets openExternalUrl decide
 * each navigation.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslUrlWebViewClient extends WebViewClient {

    final H5Activity activity;

    SslUrlWebViewClient(H5Activity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL; false lets it load normally.
        return activity.openExternalUrl(url);
    }
}
