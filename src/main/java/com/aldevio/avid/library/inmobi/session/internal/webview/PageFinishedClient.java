package com.aldevio.avid.library.inmobi.session.internal.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The browser client for webview.
 */
public class PageFinishedClient extends WebViewClient {
    /**
     * PageFinishedListener listener
     */
    private PageFinishedListener listener;

    /**
     * Set PageFinishedListener instance to this instance.
     */
    public void setListener(PageFinishedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageLoaded();
        }
    }

    /**
     * The page finished load event listener.
     */
    public interface PageFinishedListener {
        /**
         * On page loaded.
         */
        void onPageLoaded();
    }
}
