/*
 * Process-wide static settings for the downloader: the application context that Downloader uses to
 * start the service, the parallel task count and the logging switch.
 */
package com.jalmelio.sdk.downloader;

import android.content.Context;

public class Config {

    private static Context sContext = null;
    // 并行任务数，默认3个
    private static int sParallelCount = 3;
    private static boolean sLogEnabled = true;

    public static void enableLog(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getParallelCount() {
        return sParallelCount;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }

    public static void setContext(Context context) {
        // Keeping the application context means the static field holds no Activity. This must run
        // before any Downloader call, since every intent is built from this context.
        sContext = context.getApplicationContext();
    }

    public static void setParallelCount(int count) {
        sParallelCount = count;
    }
}
