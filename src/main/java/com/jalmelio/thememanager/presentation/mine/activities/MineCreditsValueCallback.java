/*
 * A string callback for WebView results whose onReceiveValue has an empty body, so the value it
 * receives has no effect.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.webkit.ValueCallback;

class MineCreditsValueCallback implements ValueCallback<String> {

    final MineCreditsActivity activity;

    MineCreditsValueCallback(MineCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
    }
}
