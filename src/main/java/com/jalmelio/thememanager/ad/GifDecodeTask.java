package com.jalmelio.thememanager.ad;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Movie;
import android.os.Handler;

/**
 * Decodes image bytes off the main thread: an animated GIF goes back as a Movie (818), any other
 * image as a Bitmap (819), undecodable data as a message (820).
 */
class GifDecodeTask implements Runnable {
    final Handler handler;
    final byte[] data;

    GifDecodeTask(Handler handler, byte[] data) {
        this.handler = handler;
        this.data = data;
    }

    @Override
    public void run() {
        try {
            Movie movie = Movie.decodeByteArray(data, 0, data.length);
            if (movie != null && movie.duration() > 0) {
                handler.obtainMessage(818, movie).sendToTarget();
                return;
            }
        } catch (Throwable t) {
            // not a movie: decoded as a still image below
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null) {
            handler.obtainMessage(819, bitmap).sendToTarget();
        } else {
            handler.obtainMessage(820, "image decode failed").sendToTarget();
        }
    }
}
