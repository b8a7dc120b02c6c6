/*
 * Background thread that sends one GET request to a tracking URL on behalf of an MxHdNativeInfo
 * and discards the result.
 */
package com.brirovik.gold.bean;

import android.os.Build;

import ad.model2.AdItem;

import java.net.HttpURLConnection;
import java.net.URL;

class PingThread extends Thread {
    final String url;
    final MxHdNativeInfo info;

    PingThread(MxHdNativeInfo info, String url) {
        this.info = info;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;

        try {
            URL target = new URL(this.url.toString());
            connection = (HttpURLConnection)target.openConnection();
            if(this.info.deviceInfo != null) {
                // The info's deviceInfo, when present, is sent as the user-agent header.
                connection.setRequestProperty("user-agent", this.info.deviceInfo);
            }

            connection.setRequestMethod("GET");
            if("post".equals(((AdItem) this.info).reportType)) {
                // A reportType of "post" enables output on the connection, but no body is written
                // here.
                connection.setDoOutput(true);
            }

            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Turns keep-alive off for the whole process on SDK levels below 8.
            if(Integer.parseInt(Build.VERSION.SDK) < 8) {
                System.setProperty("http.keepAlive", "false");
            }

            // Reading the response code sends the request. The code is discarded, any error is
            // swallowed, and finally closes the connection.
            connection.getResponseCode();
        } catch (Exception e) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

    }
}
