package com.jalmelio.thememanager.ad.h5;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import report.callbacks.ItemSink;

/**
 * Page events of the H5 ad page: keeps the address bar in step, hands links of other schemes to
 * the apps that open them, and tells the listener of each loaded page.
 */
class NightModeWebClient extends WebViewClient {
    final Context context;
    final AddressBar helper;
    ItemSink listener;

    NightModeWebClient(Context context, AddressBar helper, String homeUrl) {
        this.context = context;
        this.helper = helper;
        helper.setHomeUrl(homeUrl);
    }

    void setListener(ItemSink listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        helper.setCurrentUrl(url);
        helper.setFavicon(favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        helper.setCurrentUrl(url);
        if (listener != null) {
            listener.accept(url);
        }
    }
}
