package com.jalmelio.thememanager.ad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Image view that fetches an image url itself and plays it as a Movie when it is an animated GIF,
 * else shows it as a still bitmap. GifHandler applies the results on the main thread.
 */
public class GifImageView extends ImageView {
    byte[] gifData;
    Bitmap bitmap;
    Movie movie;
    GifDataListener listener;
    Handler handler = new GifHandler(this, Looper.getMainLooper());
    private long movieStart;

    public GifImageView(Context context) {
        super(context);
    }

    public void setDataLoadListener(GifDataListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the url on a new thread; the bytes arrive as message 817, a failure as 820.
     */
    public void setGifUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            handler.obtainMessage(820, "no image url").sendToTarget();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(8000);
                    connection.setReadTimeout(8000);
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    handler.obtainMessage(817, out.toByteArray()).sendToTarget();
                } catch (Exception e) {
                    handler.obtainMessage(820, String.valueOf(e.getMessage())).sendToTarget();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            super.onDraw(canvas);
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        movie.setTime((int) ((now - movieStart) % movie.duration()));
        canvas.save();
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        postInvalidateOnAnimation();
    }

    public interface GifDataListener {
        void onDataReady(int width, int height);

        void onDataFailed(String message);
    }
}
