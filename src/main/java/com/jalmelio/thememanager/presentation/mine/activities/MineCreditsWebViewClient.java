/*
 * Hands each URL the credits WebView is about to load to the activity's shouldOverride and returns
 * that result, so true stops the WebView from loading the URL itself.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MineCreditsWebViewClient extends WebViewClient {

    final MineCreditsActivity activity;

    MineCreditsWebViewClient(MineCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return activity.shouldOverride(view, url);
    }
}
