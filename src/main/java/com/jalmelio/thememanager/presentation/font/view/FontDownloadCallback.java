/*
 * Receives download results for one FontProgressBar: a cancel posts a failure toast onto the host
 * activity's UI thread, and a selected file moves the bar to state 2, ready to apply.
 */
package com.jalmelio.thememanager.presentation.font.view;

import android.app.Activity;

import app.font.callback.FontCallback;

class FontDownloadCallback implements FontCallback {
    final FontProgressBar progressBar;

    FontDownloadCallback(FontProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onCancel() {
        ((Activity) this.progressBar.getContext()).runOnUiThread(new DownloadFailTask(this));
    }

    @Override
    public void onSelect(String filePath) {
        this.progressBar.setState(2);
    }
}
