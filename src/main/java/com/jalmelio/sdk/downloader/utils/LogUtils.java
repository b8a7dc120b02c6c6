package com.jalmelio.sdk.downloader.utils;

import android.util.Log;

import com.jalmelio.sdk.downloader.Config;

/**
 * The downloader's log, switched by Config.enableLog.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        if (Config.isLogEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (Config.isLogEnabled()) {
            Log.e(tag, msg, t);
        }
    }
}
