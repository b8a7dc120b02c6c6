package com.jalmelio.sdk.downloader.core;

/**
 * Receives the outcome of one TaskRunnable run.
 */
public interface TaskListener {

    void onCancel();

    void onPause();

    void onProgress(long progressSize, long totalSize);

    void onError(int errorCode, String message, String trace, boolean isNetworkError);

    void onFinish();

    void onResume();
}
