/*
 * WebView client that cancels loads hitting SSL errors and records every URL the page navigates to
 * in oldUrl.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 记录跳转地址的WebView客户端
 */
class SslAcceptWebViewClient extends WebViewClient {

    final DiyThemeActivity activity;

    SslAcceptWebViewClient(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.oldUrl = url;
        // The default result lets the WebView load the URL itself after it is recorded.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
