/*
 * Holds a crop activity and a bitmap; running it calls saveBitmap on that activity with that
 * bitmap, so the save can be queued as a Runnable.
 */
package com.jalmelio.photopickerlib.crop;

import android.graphics.Bitmap;

class BitmapSetRunnable implements Runnable {
    final CropActivity activity;
    final Bitmap bitmap;

    BitmapSetRunnable(CropActivity cropactivity, Bitmap sourceBitmap)  {
        activity = cropactivity;
        bitmap = sourceBitmap;
    }

    @Override
    public void run()  {
        activity.saveBitmap(bitmap);
    }
}
