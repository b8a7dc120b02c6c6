/*
 * Timer task that hops to the UI thread before destroying the WebView, since WebView methods must
 * run there.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import java.util.TimerTask;

/**
 * 计划销毁任务
 */
class WebViewDestroyTask extends TimerTask {
    final H5Activity activity;

    WebViewDestroyTask(H5Activity activitySender) {
        activity = activitySender;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new WebViewDestroyRunnable(this));
    }
}
