package com.jalmelio.golden.network;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP GETs of the ad module on a background thread; the body comes back as text to the
 * callback on the main thread.
 */
public class HttpRequester {
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 8000;

    public void get(final String url, final RequestCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                int status = 0;
                String body = null;
                Throwable error = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in != null ? read(in) : "";
                } catch (Throwable t) {
                    error = t;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                deliver(callback, status, body, error);
            }
        });
    }

    private static void deliver(final RequestCallback<String> callback, final int status, final String body,
                                final Throwable error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error == null && status >= 200 && status < 300) {
                    callback.onSuccess(body);
                } else {
                    callback.onFailure(error, status, error != null ? String.valueOf(error.getMessage()) : body);
                }
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
