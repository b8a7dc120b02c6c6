package com.jalmelio.sdk.downloader.listener;

/**
 * A service-side listener for one task. Returning true consumes the event, so the task's receivers
 * are not notified.
 */
public interface DownloadListener {

    boolean onProgress(long progressSize, long totalSize);

    boolean onError(int errorCode, String message);

    boolean onFinish();
}
