/*
 * Handles taps on the address bar's action button by its load progress: above 98 it loads the home
 * URL, above 5 it steps back in history, and otherwise, or with no WebView attached, it does
 * nothing.
 */
package com.jalmelio.thememanager.ad.h5;

import android.view.View;

class ActionButtonListener implements View.OnClickListener {
	final AddressBar addressBar;

    ActionButtonListener(AddressBar c) {
        addressBar=c;
    }

    @Override
    public void onClick(View v) {
        if (addressBar.webView == null) {
            return;
        }

        if (addressBar.progress > 98) {
            addressBar.webView.loadUrl(addressBar.homeUrl);
        } else if (addressBar.progress > 5) {
            addressBar.webView.goBack();
        }
    }
}
