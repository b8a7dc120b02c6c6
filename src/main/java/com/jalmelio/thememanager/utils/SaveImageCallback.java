/*
 * Receives the download client's events for one saveImage request and updates the shared
 * ImageSaver flags. onData marks a download as under way. Progress, success, stop and failure each
 * set downloadFailed, which stops the pending DelayedSaveTask. Success saves to the gallery
 * directly, and failure posts a DownloadFailToast to the UI thread.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;

final class SaveImageCallback extends Callback.Stub {
    final Activity activity;
    FileEntity     entity;

    SaveImageCallback(Activity activity) {
        this.activity = activity;
    }

    public void onPending() {
    }

    public void onStart() {
    }

    public void onData(FileEntity entity) {
        // The entity is kept so that onSuccess saves the file the client reported.
        this.entity = entity;
        ImageSaver.downloading = true; // enable
    }

    public void onPause() {
    }

    public void onStop() {
        ImageSaver.downloadFailed = true; // disable
    }

    public void onProgress(long total, long self) {
        ImageSaver.downloadFailed = true;
    }

    public void onSuccess() {
        ImageSaver.downloadFailed = true; // disable
        ImageSaver.saveToGallery(activity, entity);
    }

    public void onFail(String massage) {
        ImageSaver.downloadFailed = true; // disable
        activity.runOnUiThread(new DownloadFailToast(this));
    }

}
