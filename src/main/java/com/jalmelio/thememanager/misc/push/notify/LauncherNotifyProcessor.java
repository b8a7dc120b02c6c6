/*
 * Processor for "launcher_manager_notification" pushes: it supplies that type to
 * NotifyMessageEngine, which turns the raw string into a posted notification, and it reports
 * shouldShow as true.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;

public class LauncherNotifyProcessor extends NotifyMessageEngine {

    public LauncherNotifyProcessor(Context context) {
        super(context);
    }

    @Override
    protected String getMessageType() {
        return "launcher_manager_notification";
    }

    @Override
    public boolean shouldShow() {
        return true;
    }
}
