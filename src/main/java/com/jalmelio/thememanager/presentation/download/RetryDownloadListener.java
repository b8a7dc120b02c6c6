/*
 * Retries a failed theme download up to three times by rewriting the task URL and resuming the
 * task through ThemeDownloadService. A retry is made only while the device has a connected
 * network. Progress and finish events just return false.
 */
package com.jalmelio.thememanager.presentation.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalmelio.sdk.downloader.Config;
import com.jalmelio.sdk.downloader.DownloadTask;
import com.jalmelio.sdk.downloader.Downloader;
import com.jalmelio.sdk.downloader.listener.DownloadListener;

public class RetryDownloadListener implements DownloadListener{

    private DownloadTask task;
    /**
     * Kept from construction so that each retry URL is built from the original, not from an
     * already suffixed one.
     */
    private String baseUrl;
    /**
     * Starts at 1 and is raised before each retry; onError stops retrying once it reaches 4.
     */
    private int retryCount = 1;

    /**
     * 构造方法
     * @param task 任务
     */
    public RetryDownloadListener(DownloadTask task) {
        this.task = task;
        this.baseUrl = task.getUrl();
    }

    /**
     * Trace: the first retry gets baseUrl plus "&incr=2", the second gets "&incr=3", and the third
     * gets baseUrl unchanged with retryCount at 4, after which onError returns false.
     */
    private String buildRetryUrl() {
        retryCount++;
        String url = baseUrl;
        if (retryCount == 2) {
            url = baseUrl+"&incr=2";
        } else if (retryCount == 3) {
            url = baseUrl+"&incr=3";
        } else {
            return url;
        }
        return url;
    }

    @Override
    public boolean onError(int id, String rawData) {
        // Returns true once a retry has been scheduled, and false when offline or when the retries
        // are used up.
        if (isNetworkConnected(Config.getContext()) && retryCount < 4) {
            String retryUrl = buildRetryUrl();
            task.setUrl(retryUrl);
            Downloader.resumeTask(task.getId(), ThemeDownloadService.class);
        } else {
            return false;
        }
        return true;
    }

    /**
     * 判断网络是否已连接
     * @param context 上下文
     * @return 是否已连接
     */
    private boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isConnected();
        }
        return false;
    }

    @Override
    public boolean onProgress(long complete, long sum) {
        return false;
    }

    @Override
    public boolean onFinish() {
        return false;
    }

}
