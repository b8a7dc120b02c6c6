/*
 * Handles the download dialog's confirm button. It starts the font download through
 * FontDownloadHelper.download with the dialog's context, font and listener, then logs a statistics
 * event with option OK. The download result reaches the listener later through
 * FontDownloadCallback and its runnables.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import android.content.Context;
import android.content.DialogInterface;

import app.font.callback.FontCallback;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;

/**
 * 字体下载对话框点击确定监听
 */
final class FontDownloadConfirmListener implements DialogInterface.OnClickListener {

    final Context context;

    final FontInfoPOJO font;

    final FontCallback listener;

    FontDownloadConfirmListener(Context context, FontInfoPOJO font, FontCallback listener) {

        this.context = context;
        this.font = font;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        FontDownloadHelper.download(this.context, this.font, this.listener);

        // 字体下载对话框点击统计
        MxStatisticsAgent.onEvent("Font_Dialog_Show_Click_XDX", "opion", "OK");
    }
}
