/*
 * Receives download events for one font and keeps the context, listener, source and font for the
 * runnables it posts. onData stores the latest FileEntity, which DownloadSuccessRunnable reads to
 * build the file path. Start, failure and success are posted with runOnUiThread, so the context
 * must be an Activity; the other events do nothing.
 */
package com.jalmelio.thememanager.presentation.font.utils;

import android.app.Activity;
import android.content.Context;

import app.font.callback.FontCallback;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.thememanager.presentation.font.pojo.FontInfoPOJO;

final class FontDownloadCallback extends Callback.Stub {

    final Context context;

    final FontCallback listener;

    final String source;

    final FontInfoPOJO font;

    FileEntity entity;

    FontDownloadCallback(Context context, FontCallback listener, String source, FontInfoPOJO font) {

        this.context = context;
        this.listener = listener;
        this.source = source;
        this.font = font;
    }

    @Override
    public void onData(FileEntity fileEntity) {

        // The success runnable reads this entity's fields, so it relies on onData having run
        // before onSuccess.
        this.entity = fileEntity;
    }

    @Override
    public void onFail(String s) {

        ((Activity) this.context).runOnUiThread(new DownloadFailRunnable(this));
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

        ((Activity) this.context).runOnUiThread(new DownloadStartRunnable(this));
    }

    @Override
    public void onPending() {

    }

    @Override
    public void onStop() {

    }

    /**
     * 下载进度
     */
    @Override
    public void onProgress(long current, long total) {

    }

    /**
     * 下载完成
     */
    @Override
    public void onSuccess() {

        ((Activity) this.context).runOnUiThread(new DownloadSuccessRunnable(this));
    }
}
