/*
 * Runs on the UI thread after a download succeeds. It shows a completion toast, passes the saved
 * file path to the listener's onSelect, and logs a statistics event that names the font only when
 * the source is "list".
 */
package com.jalmelio.thememanager.presentation.font.utils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

/**
 * 字体下载成功
 */
class DownloadSuccessRunnable implements Runnable {

    final FontDownloadCallback callback;

    DownloadSuccessRunnable(FontDownloadCallback callback) {

        this.callback = callback;
    }

    @Override
    public void run() {

        BaseActivity.showToast(this.callback.context, "下载完成");

        // Built from the entity stored by onData. startDownload sets its folder, name and
        // extension, so the result matches FontInfoPOJO.getFilePath.
        String path = this.callback.entity.targetFolder + this.callback.entity.name + "." + this.callback.entity.extension;

        if (this.callback.listener != null) {
            this.callback.listener.onSelect(path);
        }

        if ("list".equals(this.callback.source)) {
            // 字体列表页下载完成统计
            MxStatisticsAgent.onEvent("Font_SettingsPage_DownLoad_Success_XDX", "FontName", this.callback.font.name);
        } else {
            // 其他来源下载完成统计
            MxStatisticsAgent.onEvent("Font_DownLoad_Success_XDX");
        }
    }
}
