package com.jalmelio.thememanager.presentation.mine.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the copyright page inside the screen's WebView.
 */
class MineCopyrightWebViewClient extends WebViewClient {

    final MineCopyrightActivity activity;

    MineCopyrightWebViewClient(MineCopyrightActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
