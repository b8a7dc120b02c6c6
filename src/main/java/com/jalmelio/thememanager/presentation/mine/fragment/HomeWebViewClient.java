/*
 * WebViewClient for MineH5Fragment whose shouldOverrideUrlLoading simply returns the base class
 * result, so URL handling stays at the WebView default.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HomeWebViewClient extends WebViewClient {
    final MineH5Fragment fragment;

    HomeWebViewClient(MineH5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
