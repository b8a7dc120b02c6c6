/*
 * Object whose @JavascriptInterface methods page scripts can call once it is registered on the
 * WebView: one closes the hosting activity and one shows a toast.
 */
package com.jalmelio.mxauth.ui.common;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

public class JsBridge {

    protected Context context;
    protected WebView webView;

    public JsBridge(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void exit() {
        // The context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity)context;
        activity.finish();
    }

    @JavascriptInterface
    public void showToast(String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
