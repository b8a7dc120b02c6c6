// Stand-in for the InMobi ad SDK internals (not served, called by their scrambled names): the SDK's log.
package com.inmobi.commons.core.utilities;

import android.util.Log;

public class Logger {
    public enum InternalLogLevel {
        DEBUG, ERROR
    }

    public static void a(InternalLogLevel level, String tag, String message) {
        if (level == InternalLogLevel.ERROR) {
            Log.e(tag, message);
        } else {
            Log.d(tag, message);
        }
    }
}
