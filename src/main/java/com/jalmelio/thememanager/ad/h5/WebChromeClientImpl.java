package com.jalmelio.thememanager.ad.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Progress, icon and full-screen video of the H5 ad page: a full-screen view replaces the page and
 * its title until it is hidden.
 */
class WebChromeClientImpl extends WebChromeClient {
    final Context context;
    final AddressBar helper;
    final ViewGroup titleLayout;
    final ViewGroup fullscreenContainer;
    final WebView webView;
    View customView;
    CustomViewCallback customViewCallback;
    int titleVisibility;

    WebChromeClientImpl(Context context, AddressBar helper, ViewGroup titleLayout, ViewGroup fullscreenContainer,
                        WebView webView) {
        this.context = context;
        this.helper = helper;
        this.titleLayout = titleLayout;
        this.fullscreenContainer = fullscreenContainer;
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        helper.setProgress(newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
        helper.setFavicon(icon);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        fullscreenContainer.addView(view);
        fullscreenContainer.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        titleVisibility = titleLayout.getVisibility();
        titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHideCustomView() {
        hideCustomView();
    }

    /**
     * Ends full-screen; false when nothing was full-screen.
     */
    boolean hideCustomView() {
        if (customView == null) {
            return false;
        }
        fullscreenContainer.removeView(customView);
        fullscreenContainer.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(titleVisibility);
        customView = null;
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        return true;
    }
}
