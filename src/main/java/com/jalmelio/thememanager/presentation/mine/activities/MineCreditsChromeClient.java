/*
 * Forwards each page title the WebView reports to the credits activity's updateTitle, along with
 * the WebView that reported it.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MineCreditsChromeClient extends WebChromeClient {

    final MineCreditsActivity activity;

    MineCreditsChromeClient(MineCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.updateTitle(view, title);
    }
}
