package com.jalmelio.sdk.imageloader.utils;

import android.util.Log;

import com.jalmelio.theme.content.BuildConfig;

/**
 * The image loader's log, written only when BuildConfig.DEBUG is true.
 */
public class MxLogUtils {

    private static final String TAG = "MxImageLoader";

    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (BuildConfig.DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(Throwable t) {
        if (BuildConfig.DEBUG) {
            Log.e(TAG, String.valueOf(t), t);
        }
    }
}
