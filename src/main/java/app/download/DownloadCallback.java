/*
 * Receives download events from the download client for one DownAppPOJO, turning start, failure
 * and success into toasts that name the app. Pause, pending, stop and progress events are ignored.
 * The latest FileEntity delivered through onData is kept in entity.
 */
package app.download;

import android.content.Context;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

final class DownloadCallback extends Callback.Stub {

    final Context context;
    final DownAppPOJO pojo;
    FileEntity entity;

    DownloadCallback(Context context, DownAppPOJO pojo){
        this.context = context;
        this.pojo = pojo;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onPending() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onStart() {
        BaseActivity.showToast(context, "开始下载"+pojo.AppName);
    }

    @Override
    public void onFail(String reason) {
        // The client's failure reason is appended unchanged.
        BaseActivity.showToast(context, pojo.AppName + "下载失败:" + reason);
    }

    @Override
    public void onProgress(long receivedBytes, long totalBytes) {

    }

    @Override
    public void onSuccess() {
        BaseActivity.showToast(context, pojo.AppName + "下载完成");
    }

    @Override
    public void onData(FileEntity data) {
        this.entity = data;
    }
}
