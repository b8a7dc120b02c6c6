package com.jalmelio.sdk.downloader.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import java.lang.ref.WeakReference;

/**
 * Receives a task's progress (code 2), finish (3) and error (4) from DownloadTask on the main
 * thread. The owner is held weakly, so a closed screen is not kept alive by a running download.
 */
public abstract class DownloadReceiver<T> extends ResultReceiver {

    protected final WeakReference<T> reference;

    public DownloadReceiver(T owner) {
        super(new Handler(Looper.getMainLooper()));
        reference = new WeakReference<>(owner);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        switch (resultCode) {
            case 2:
                onProgress(resultData.getLong("progressSize"), resultData.getLong("totalSize"));
                break;
            case 3:
                onFinish();
                break;
            case 4:
                onError(resultData.getInt("code"), resultData.getString("message"));
                break;
            default:
                break;
        }
    }

    public abstract boolean onProgress(long curBytes, long totalBytes);

    public abstract boolean onError(int errorCode, String errorMessage);

    public abstract boolean onFinish();
}
