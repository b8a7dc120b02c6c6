package com.jalmelio.thememanager.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps. Each check returns true, and starts a new interval, only when the last
 * tap it let through lies at least MIN_CLICK_INTERVAL ms back; all checks share that time.
 */
public class ClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
