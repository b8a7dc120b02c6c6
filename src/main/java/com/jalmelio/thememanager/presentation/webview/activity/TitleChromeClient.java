/*
 * Mirrors each page title into the activity's title view and, on the first title only, reports
 * event 1 to the activity.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {

    final H5Activity activity;

    TitleChromeClient(H5Activity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
        if (!activity.loaded) {
            // 首次收到标题时更新加载状态
            activity.onChildEvent(1, null);
            // Set after the event so later titles only update the text.
            activity.loaded = true;
        }
    }
}
