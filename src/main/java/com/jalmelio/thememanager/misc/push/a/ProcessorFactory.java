/*
 * Maps a push message type string to the processor that handles it.
 */
package com.jalmelio.thememanager.misc.push.a;

import android.content.Context;

import com.jalmelio.thememanager.misc.push.notify.LauncherNotifyProcessor;

public class ProcessorFactory {

    /**
     * Only "launcher_manager_notification" gets a LauncherNotifyProcessor. Any other value,
     * including null (the literal's equals is null-safe), falls back to DefaultProcessor.
     */
    public static BaseProcessor create(Context context, String messageType) {
        if("launcher_manager_notification".equals(messageType)) {
            return new LauncherNotifyProcessor(context);
        }
        return new DefaultProcessor(context);
    }
}
