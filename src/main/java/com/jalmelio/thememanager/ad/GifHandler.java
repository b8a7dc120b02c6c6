/*
 * Applies GIF loading results to a GifImageView on the looper it is built with, chosen by message
 * code.
 */
package com.jalmelio.thememanager.ad;

import android.graphics.Bitmap;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GifHandler extends Handler {
    final GifImageView view;

    GifHandler(GifImageView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 817 carries raw bytes: they are stored on the view and, if not null, decoded on a
            // new thread whose GifDecodeTask reports back through the view's handler.
            case 817:
                view.gifData = (byte[]) msg.obj;

                if (view.gifData != null)
                    new Thread(new GifDecodeTask(view.handler, view.gifData)).start();

                break;

            // 820 carries a failure message, handed to the listener if one is set.
            case 820:
                String message = (String) msg.obj;
                if (view.listener != null) {
                    view.listener.onDataFailed(message);
                }
                break;

            // 818 carries a decoded Movie: the still image is cleared from the view and recycled
            // before the switch, and the listener gets the movie's size when it is not null.
            case 818:
                view.setImageBitmap(null);

                if (view.bitmap != null) {
                    view.bitmap.recycle();
                    view.bitmap = null;
                }

                view.movie = (Movie) msg.obj;
                view.requestLayout();

                if (view.listener != null && view.movie != null)
                    view.listener.onDataReady(view.movie.width(), view.movie.height());
                break;

            // 819 carries a still Bitmap instead: the movie is dropped so the bitmap shows, and
            // the listener gets its pixel size.
            case 819:
                view.movie = null;
                view.bitmap = (Bitmap) msg.obj;
                view.setImageBitmap((Bitmap) msg.obj);
                view.requestLayout();

                if (view.listener != null && view.bitmap != null)
                    view.listener.onDataReady(view.bitmap.getWidth(), view.bitmap.getHeight());
                break;

        }
    }
}
