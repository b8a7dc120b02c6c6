package com.jalmelio.thememanager.presentation.home.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalmelio.thememanager.presentation.webview.jsinterface.H5Interface;

class HomeWebViewClient extends WebViewClient {

    final WebFragment owner;

    HomeWebViewClient(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Pages of other hosts open in the browser, out of reach of the page's script bridge.
        return H5Interface.openOutsidePage(view.getContext(), url)
                || super.shouldOverrideUrlLoading(view, url);
    }
}
