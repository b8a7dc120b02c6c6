package com.jalmelio.thememanager.presentation.home.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWebViewClient extends WebViewClient {

    final WebFragment owner;

    HomeWebViewClient(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
