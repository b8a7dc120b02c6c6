/*
 * Sends one tracking request for an ad on its own thread and ignores the outcome.
 */
package com.brirovik.gold.bean;

import android.os.Build;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The response is never read. getResponseCode only forces the request out, and any failure is
 * dropped.
 */
class HttpPingThread extends Thread {
    final String url;
    final MxNativeInfo info;

    HttpPingThread(MxNativeInfo info, String url) {
        this.info = info;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {

            URL f_url = new URL(url.toString());

            conn = (HttpURLConnection) f_url.openConnection();
            // The user agent header is sent only when the info has one.
            if (info.useragent != null) {
                conn.setRequestProperty("user-agent", info.useragent);
            }
            conn.setRequestMethod("GET");
            if ("post".equals(info.reportType)) {
                conn.setDoOutput(true);
            }
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // On API levels below 8, keep-alive is turned off process-wide through a system
            // property.
            if (Integer.parseInt(Build.VERSION.SDK) < 8) {
                System.setProperty("http.keepAlive", "false");
            }
            conn.getResponseCode();
        } catch (Exception e) {
        } finally {
            // disconnect runs in finally, so the connection is released on both success and
            // failure.
            if (conn != null) {
                conn.disconnect();
            }
        }

    }
}
