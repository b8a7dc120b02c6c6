package com.jalmelio.thememanager.presentation.webview.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

/**
 * 网页中的下载交给外部应用打开
 */
class DiyDownloadListener implements DownloadListener {

    final DiyThemeActivity activity;

    DiyDownloadListener(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        if (URLUtil.isNetworkUrl(url)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
            }
        }
    }
}
