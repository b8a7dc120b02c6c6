package app.profile.editor;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClient2 extends WebViewClient {

    final WebViewFragment fragment;

    WebViewClient2(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // Passes every URL to the base WebViewClient, adding no handling of its own.
        return super.shouldOverrideUrlLoading(webview, url);
    }

}
