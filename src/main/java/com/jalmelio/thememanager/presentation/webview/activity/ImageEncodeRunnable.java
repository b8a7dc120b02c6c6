/*
 * Encodes the activity's sourceBitmap at full quality, keeps the raw bytes in imageBytes and the
 * Base64 text in pendingPath, then signals errorHandler with 0 on success or 1 on out-of-memory;
 * the bitmap is recycled either way.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 将图片编码为字符串
 */
class ImageEncodeRunnable implements Runnable {
    final DiyThemeActivity activity;

    ImageEncodeRunnable(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void run() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG only for the exact name icon.jpg; every other diyName is written as PNG.
        if (activity.diyName.equals("icon.jpg")) {
            activity.sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } else {
            activity.sourceBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.imageBytes =  out.toByteArray();
        try {
            activity.pendingPath = Base64.encodeToString(activity.imageBytes, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            activity.errorHandler.sendEmptyMessage(1);
            activity.sourceBitmap.recycle();
            return;
        }
        activity.errorHandler.sendEmptyMessage(0);

        activity.sourceBitmap.recycle();
    }
}
