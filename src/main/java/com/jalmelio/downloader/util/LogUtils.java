/*
 * Static log helpers that pass messages to android.util.Log only while mIsShowLog is true; the
 * one-argument forms log under TAG.
 */
package com.jalmelio.downloader.util;

import android.util.Log;

public class LogUtils {
    public static final String TAG = "MxDownloader";
    /**
     * Starts false as a static boolean, so every call is silent until a caller sets it to true.
     */
    public static boolean mIsShowLog;


    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (mIsShowLog) {
            Log.e(tag, msg);
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (mIsShowLog) {
            Log.i(tag, msg);
        }
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (mIsShowLog) {
            Log.v(tag, msg);
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (mIsShowLog) {
            Log.w(tag, msg);
        }
    }
}
