package com.jalmelio.sdk.downloader.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.jalmelio.sdk.downloader.core.TaskState;

import java.lang.ref.WeakReference;

/**
 * Receives the answer of TaskManager.queryTaskState on the main thread: codes 1 pending, 2 running,
 * 3 paused, 4 error, 5 finished, 6 canceled, 7 not found.
 */
public abstract class QueryTaskReceiver<T> extends ResultReceiver {

    protected final WeakReference<T> reference;

    public QueryTaskReceiver(T owner) {
        super(new Handler(Looper.getMainLooper()));
        reference = new WeakReference<>(owner);
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        TaskState state;
        switch (resultCode) {
            case 1:
                state = TaskState.PENDING;
                break;
            case 2:
                state = TaskState.RUNNING;
                break;
            case 3:
                state = TaskState.PAUSED;
                break;
            case 4:
                state = TaskState.ERROR;
                break;
            case 5:
                state = TaskState.FINISHED;
                break;
            case 6:
                state = TaskState.CANCELED;
                break;
            default:
                state = TaskState.NOT_EXIST;
                break;
        }
        long progressSize = resultData == null ? 0 : resultData.getLong("progressSize");
        long totalSize = resultData == null ? 0 : resultData.getLong("totalSize");
        onReceiveTaskState(state, progressSize, totalSize);
    }

    public abstract void onReceiveTaskState(TaskState taskState, long curBytes, long totalBytes);
}
