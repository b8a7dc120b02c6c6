package com.jalmelio.thememanager.ad.h5;

class ScrollExposeListener implements ObservableWebView.OnScrollChangedCallback {
    final H5Holder owner;

    ScrollExposeListener(H5Holder h5Holder) {
        owner = h5Holder;
    }

    @Override
    public void onScrolled(int arg0, int arg1) {
        if (!owner.loaded) {
            if (null != owner.nativeCallBridge) {
                owner.loaded = owner.nativeCallBridge.exposeIfNearBottom();
            }
        }
    }
}
