/*
 * Acts on the encode result: 0 hands pendingPath to the JS bridge and calls the page's fileupload,
 * 1 shows a too-large toast, clears the cache directory and calls filecheck(0).
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

/**
 * 将图片编码结果回传给网页
 */
class UploadHandler extends Handler {

    final DiyThemeActivity activity;

    UploadHandler(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages are dropped if the handling thread is interrupted; other what values are
        // ignored.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0: {
                    activity.jsBridge.setUploadByteArrays(activity.pendingPath);
                    // sizeTag is passed to the page as a single-quoted string argument.
                    activity.webView.loadUrl("javascript:fileupload(1,'" + activity.sizeTag + "')");
                }
                break;

                case 1: {
                    BaseActivity.showToast(activity, "你选择的图片过大,请重新选择");
                    activity.clearDirectory(activity.cacheFile);
                    activity.webView.loadUrl("javascript:filecheck(0)");
                }
                break;
            }
        }
    }
}
