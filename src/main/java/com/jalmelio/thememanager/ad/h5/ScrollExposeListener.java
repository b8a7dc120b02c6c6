/*
 * Asks the page bridge to expose its pending detail ad on each scroll until one call succeeds;
 * owner.loaded then stays true and later scrolls do nothing.
 */
package com.jalmelio.thememanager.ad.h5;

class ScrollExposeListener implements ObservableWebView.OnScrollChangedCallback {
    final H5Holder owner;

    ScrollExposeListener(H5Holder h5Holder) {
        owner = h5Holder;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (!owner.loaded) {
            if (null != owner.nativeCallBridge) {
                owner.loaded = owner.nativeCallBridge.exposeIfNearBottom();
            }
        }
    }
}
