/*
 * Bridge for the credits page. Each call is dropped while MineCreditsActivity.couponListener is
 * null; otherwise it is posted to the WebView's thread as a task that passes the WebView and the
 * page's data to that listener.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;

public class MineCreditsJsInterface {

    protected Context context;

    protected WebView webView;

    public MineCreditsJsInterface(Context context, WebView webView) {

        this.context = context;
        this.webView = webView;

    }

    @JavascriptInterface
    public void copyCode(final String code) {

        // The listener is checked here on the bridge thread, and the task reads it again when it
        // runs.
        if (MineCreditsActivity.couponListener != null)
            webView.post(new CopyCodeTask(this, code));
    }

    @JavascriptInterface
    public void login() {
        if (MineCreditsActivity.couponListener != null)
            webView.post(new LoginCreditsTask(this));
    }

    @JavascriptInterface
    public void localRefresh(final String data) {
        if (MineCreditsActivity.couponListener != null)
            webView.post(new LocalRefreshTask(this, data));
    }

}
