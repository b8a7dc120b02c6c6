/*
 * Handles the download dialog's cancel button. It calls the listener's onCancel when a listener is
 * set and logs a statistics event with option Cancel. Because the dialog is not cancelable, this
 * button is how the user declines.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import android.content.DialogInterface;

import app.font.callback.FontCallback;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

/**
 * 字体下载对话框点击取消监听
 */
final class FontDownloadCancelListener implements DialogInterface.OnClickListener {

    final FontCallback listener;

    FontDownloadCancelListener(FontCallback listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (this.listener != null) {
            this.listener.onCancel();
        }

        // 字体下载对话框点击统计
        MxStatisticsAgent.onEvent("Font_Dialog_Show_Click_XDX", "opion", "Cancel");
    }
}
