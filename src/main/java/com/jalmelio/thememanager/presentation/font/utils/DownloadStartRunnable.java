/*
 * Posted by FontDownloadCallback.onStart to show a download-started toast on the UI thread in the
 * callback's context.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

/**
 * 显示字体开始下载
 */
class DownloadStartRunnable implements Runnable {

    final FontDownloadCallback callback;

    DownloadStartRunnable(FontDownloadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {

        BaseActivity.showToast(this.callback.context, "开始下载字体");
    }
}
