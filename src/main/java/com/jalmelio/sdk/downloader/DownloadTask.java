/*
 * A Task that also carries the ResultReceivers to notify, a pause type and an extra string. Each
 * notify method sends every receiver a result code while holding the list's lock: 2 for progress,
 * 3 for finish, 4 for error. Finishing empties the list, so no later callback reaches those
 * receivers.
 */
package com.jalmelio.sdk.downloader;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.jalmelio.sdk.downloader.core.Task;

import java.util.ArrayList;
import java.util.List;

public class DownloadTask extends Task {

    // 任务的状态变更，对Receiver进行回调
    private final List<ResultReceiver> mReceivers = new ArrayList<>();

    // 暂停类型
    private PauseType mPauseType = PauseType.NULL;

    // 额外的数据
    private String mExtraData;

    public DownloadTask(String id, String url, String savePath, String fileName) {
        super(id, url, savePath, fileName);
    }

    /**
     * 添加新的Receiver
     *
     * @param receiver 接收到的Receiver
     */
    void addReceiver(ResultReceiver receiver) {
        // Locking on the list stops a replace from interleaving with a notify loop that is in
        // progress.
        synchronized (mReceivers) {
            // 只保留一个Receiver
            mReceivers.clear();
            mReceivers.add(receiver);
        }
    }

    /**
     * This replaces rather than appends, so any receivers held before are dropped.
     */
    public void addReceivers(List<ResultReceiver> receivers) {
        synchronized (mReceivers) {
            mReceivers.clear(); // 进行清除
            mReceivers.addAll(receivers);
        }
    }

    /**
     * 获取额外的数据, 方便对接业务
     *
     * @return 额外的数据
     */
    public String getExtraData() {
        return mExtraData;
    }

    PauseType getPauseType() {
        return mPauseType;
    }

    /**
     * 获取当前的Receiver
     *
     * @return List<ResultReceiver>
     */
    public List<ResultReceiver> getReceivers() {
        return mReceivers;
    }

    /**
     * 下载失败时，通知回调函数
     *
     * @param errCode    错误码
     * @param errMessage 错误信息
     */
    void notifyOnError(int errCode, String errMessage) {
        synchronized (mReceivers) {
            for (ResultReceiver receiver : mReceivers) {
                // Each receiver gets its own Bundle with "code" and "message". For example,
                // notifyOnError(1, "failed") sends code 1 and that message under result code 4.
                Bundle data = new Bundle();
                data.putInt("code", errCode);
                data.putString("message", errMessage);
                receiver.send(4, data);
            }
        }
    }

    /**
     * 下载完成时通知回调函数
     */
    void notifyOnFinish() {
        synchronized (mReceivers) {
            for (ResultReceiver receiver : mReceivers) {
                // Finish sends only the result code, with no payload.
                receiver.send(3, null);
            }
            // Once cleared, later notify calls reach no one until receivers are added again.
            mReceivers.clear();
        }
    }

    /**
     * 更新Task的下载进度
     *
     * @param progress 进度
     * @param length   长度
     */
    void notifyOnProgress(long progress, long length) {
        synchronized (mReceivers) {
            for (ResultReceiver receiver : mReceivers) {
                Bundle data = new Bundle();
                // Progress 512 of length 2048 sends progressSize 512 and totalSize 2048 under
                // result code 2.
                data.putLong("progressSize", progress);
                data.putLong("totalSize", length);
                receiver.send(2, data);
            }
        }
    }

    /**
     * 设置额外的数据, 方便对接业务
     */
    public void setExtraData(String extraData) {
        mExtraData = extraData;
    }

    void setPauseType(PauseType pauseType) {
        mPauseType = pauseType;
    }
}
