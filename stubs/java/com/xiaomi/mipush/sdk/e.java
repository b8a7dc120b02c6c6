// Stand-in for the Xiaomi push SDK (not served): its logger holder; a(Context, logger) sets the logger
// (scrambled names kept from their caller) that the stand-in writes its steps to.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class e {
    private static b.j.a.a.b.a_2 logger;

    public static void a(Context context, b.j.a.a.b.a_2 newLogger) {
        logger = newLogger;
    }

    static void log(String line) {
        if (logger != null) {
            logger.a(line);
        }
    }
}
