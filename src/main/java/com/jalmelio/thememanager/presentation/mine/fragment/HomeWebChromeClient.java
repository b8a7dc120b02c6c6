/*
 * Reacts only to the first page title the WebView reports, calling onChildSelected(1) on
 * MineH5Fragment. The titleReceived flag stops later titles from repeating the call.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeWebChromeClient extends WebChromeClient {
    final MineH5Fragment fragment;

    HomeWebChromeClient(MineH5Fragment h5Fragment) {
        fragment = h5Fragment;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (!this.fragment.titleReceived) {
            fragment.onChildSelected(1);
            fragment.titleReceived = true;
        }
    }
}
