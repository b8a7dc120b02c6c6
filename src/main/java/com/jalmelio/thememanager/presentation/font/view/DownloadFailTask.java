/*
 * Shows a short download-failed toast, prefixed with the font name when the progress bar reached
 * through the callback has font info set; it is posted to the UI thread by the download callback.
 */
package com.jalmelio.thememanager.presentation.font.view;

import android.widget.Toast;

class DownloadFailTask implements Runnable {
    final FontDownloadCallback callback;

    DownloadFailTask(FontDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.progressBar.fontInfo != null) {
            Toast.makeText(this.callback.progressBar.context, this.callback.progressBar.fontInfo.name + "下载失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.callback.progressBar.context, "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
