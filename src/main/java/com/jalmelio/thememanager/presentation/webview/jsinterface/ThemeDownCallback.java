/*
 * Receives download events for a theme started by H5Interface.themeDownload. Only failure and
 * success act, each posting a task to the hosting Activity's UI thread that reports theme_down(2)
 * or theme_down(1) to the page. Other events are ignored, and onStop only logs.
 */
package com.jalmelio.thememanager.presentation.webview.jsinterface;

import android.app.Activity;
import android.util.Log;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;

class ThemeDownCallback extends Callback.Stub {
    final H5Interface h5Interface;

    ThemeDownCallback(H5Interface h5Interface) {
        this.h5Interface = h5Interface;
    }

    @Override
    public void onData(FileEntity fileEntity) {

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(long curSize, long totalSize) {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        Log.i("MX", "onStop:---------------->");
    }

    /**
     * Requires the bridge's mContext to be an Activity.
     */
    @Override
    public void onFail(String fileId) {
        ((Activity) this.h5Interface.mContext).runOnUiThread(new ThemeDownFailTask(this));

    }

    @Override
    public void onSuccess() {
        ((Activity) this.h5Interface.mContext).runOnUiThread(new ThemeDownSuccessTask(this));

    }

    @Override
    public void onPending() {
    }
}
