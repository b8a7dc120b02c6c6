/*
 * Defines the base contract for push message processors, which ProcessorFactory picks by message
 * type. A caller passes the raw message string to process, and the result can then go to
 * onProcessed.
 */
package com.jalmelio.thememanager.misc.push.a;

import android.content.Context;

public abstract class BaseProcessor {

    protected Context context;

    /**
     * Keeps the application context rather than the one passed in, so a processor holds no
     * reference to a shorter-lived component; the argument must not be null.
     */
    public BaseProcessor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Defaults to false; LauncherNotifyProcessor overrides it to return true.
     */
    public boolean shouldShow() {
        return false;
    }

    public abstract Object process(String msg);

    public abstract void onProcessed(Context ctx, Object result);
}
