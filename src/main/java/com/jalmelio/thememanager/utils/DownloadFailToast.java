/*
 * SaveImageCallback.onFail posts this to the UI thread. It shows one of two failure toasts, chosen
 * by the shared downloading flag, then clears that flag so a later saveImage call can start a new
 * download.
 */
package com.jalmelio.thememanager.utils;

import android.widget.Toast;

class DownloadFailToast implements Runnable
{
    final SaveImageCallback callback;

    DownloadFailToast( SaveImageCallback callback )
    {
        this.callback = callback;
    }

    public void run()
    {
        if ( ImageSaver.downloading )
            Toast.makeText( this.callback.activity,
                    "下载失败，任务已经在下载中,请重新点击下载", 0 ).show();
        else
            Toast.makeText( this.callback.activity, "SD卡不可用，保存失败", 0 ).show();
        ImageSaver.downloading = false;
    }
}
