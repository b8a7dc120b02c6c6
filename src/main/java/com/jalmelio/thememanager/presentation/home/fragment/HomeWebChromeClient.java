/*
 * Forwards the first page title a WebView reports to its WebFragment, calling onChildSelected(1)
 * once and then setting titleShown so later titles do nothing.
 */
package com.jalmelio.thememanager.presentation.home.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeWebChromeClient extends WebChromeClient {

    final WebFragment owner;

    HomeWebChromeClient(WebFragment webFragment) {
        owner = webFragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The flag is kept on the fragment, so it holds across every client built for that
        // fragment.
        if (!owner.titleShown) {
            owner.onChildSelected(1);
            owner.titleShown = true;
        }
    }
}
