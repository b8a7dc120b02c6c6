/*
 * Routes WebView downloads: image MIME types are saved through ImageSaver with a type name looked
 * up in its MIME_TYPES table, network URLs of any other type are opened by an external viewer, and
 * everything else is ignored.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import com.jalmelio.thememanager.utils.ImageSaver;

/**
 * 图片下载交给保存工具,其他网络地址交给外部应用打开
 */
class DownloadImageListener implements DownloadListener {
    final H5Activity activity;

    DownloadImageListener(H5Activity h5Activity) {
        activity = h5Activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {
        if (!TextUtils.isEmpty(mimetype) && mimetype.startsWith("image/")) {
            // Fallback used when no table row matches the MIME type.
            String fileName = "jpeg";
            // There is no break, so if two rows share a MIME type the last one wins.
            for (int i = 0; i < ImageSaver.MIME_TYPES.length; i++) {
                String[] type = ImageSaver.MIME_TYPES[i];
                if (mimetype.equals(type[1])) {
                    fileName = ImageSaver.MIME_TYPES[i][0];
                }
            }
            ImageSaver.saveImage(url, activity, fileName);
        } else if (URLUtil.isNetworkUrl(url)) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {

            }
        }
    }
}
