package com.jalmelio.thememanager.presentation.club.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes links clicked inside the post web header.
 */
class WebViewUrlClient extends WebViewClient {
    final ClubPostDetailHeaderWebView headerView;

    WebViewUrlClient(ClubPostDetailHeaderWebView webView) {
        this.headerView = webView;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only URLs starting with "jalmelio" go to the presenter. Per WebViewClient, returning true
        // stops the WebView from loading the URL itself.
        if (url.startsWith("jalmelio")) {
           headerView.presenter.handleUrl(url);
            return true;
        }
        return true;
    }
}
