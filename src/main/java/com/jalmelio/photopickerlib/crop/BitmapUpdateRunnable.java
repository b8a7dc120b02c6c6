/*
 * Holds a touch image view, a bitmap and a recycle flag, and running it passes the bitmap and flag
 * to that view's applyBitmap, so the update can be queued as a Runnable.
 */
package com.jalmelio.photopickerlib.crop;

import android.graphics.Bitmap;

class BitmapUpdateRunnable implements Runnable {
    final ImageViewTouchBase imageView;
    final Bitmap bitmap;
    final boolean recycle;

    BitmapUpdateRunnable(ImageViewTouchBase imageviewtouchbase, Bitmap sourceBitmap, boolean flag)  {
        imageView = imageviewtouchbase;
        bitmap = sourceBitmap;
        recycle = flag;
    }

    @Override
    public void run()  {
        imageView.applyBitmap(bitmap, recycle);
    }
}
