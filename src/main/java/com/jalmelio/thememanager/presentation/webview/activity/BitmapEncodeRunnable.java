/*
 * Compresses a bitmap at full quality into memory, Base64-encodes it into the H5Activity's
 * uploadData, and signals the activity's handler with 0 on success or 1 when encoding runs out of
 * memory; the bitmap is recycled on both paths.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转换为字符串
 */
    class BitmapEncodeRunnable implements Runnable {
    final H5Activity activity;
    final Bitmap bitmap;

    BitmapEncodeRunnable(H5Activity h5Activity, Bitmap bmpSender) {
        activity = h5Activity;
        bitmap = bmpSender;
    }

    @Override
    public void run() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only a lowercase .jpg suffix selects JPEG; every other path, such as photo.png or
        // photo.JPG, is written as PNG.
        if (activity.imagePath.endsWith(".jpg")) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } else {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] data = out.toByteArray();
        try {
            activity.uploadData = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            activity.handler.sendEmptyMessage(1);
            bitmap.recycle();
            activity.deleteImageAndRecheck();
            return;
        }
        activity.handler.sendEmptyMessage(0);

        bitmap.recycle();
    }
}
