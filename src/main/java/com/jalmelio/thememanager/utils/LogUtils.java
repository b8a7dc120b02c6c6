package com.jalmelio.thememanager.utils;

import android.util.Log;

import com.jalmelio.theme.content.BuildConfig;

/**
 * Debug-only logging: nothing is written unless BuildConfig.DEBUG is true.
 */
public class LogUtils {

    /**
     * logDetail splits longer messages into pieces of this size, since logcat cuts a line at
     * about 4000 characters.
     */
    private static final int MAX_LINE_LENGTH = 3000;

    public static void log(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.e(tag, msg);
        }
    }

    public static void logDetail(String tag, String msg) {
        if (!BuildConfig.DEBUG || msg == null) {
            return;
        }
        for (int start = 0; start < msg.length(); start += MAX_LINE_LENGTH) {
            Log.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LINE_LENGTH)));
        }
    }
}
