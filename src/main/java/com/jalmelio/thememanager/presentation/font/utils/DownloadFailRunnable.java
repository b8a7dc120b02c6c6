/*
 * Runs on the UI thread when a download fails. It tells the listener, if one is set, through
 * onCancel and shows a failure toast in the callback's context.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

/**
 * 字体下载失败
 */
class DownloadFailRunnable implements Runnable {

    final FontDownloadCallback callback;

    DownloadFailRunnable(FontDownloadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {

        if (this.callback.listener != null) {
            this.callback.listener.onCancel();
        }

        BaseActivity.showToast(this.callback.context, "字体下载失败");
    }
}
