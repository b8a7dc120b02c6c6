/*
 * Base for per-type handlers. NotificationPoster calls onShow after posting, and
 * NotifyClickTransferReceiver calls execute and then onClick when the notification is tapped.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;

public abstract class MessageHandler {

    protected Context context;
    protected NotifyMessage message;

    /**
     * Stores the context as given, without switching to the application context.
     */
    public MessageHandler(Context context, NotifyMessage message) {
        this.context = context;
        this.message = message;
    }

    public abstract void execute();

    public abstract void onClick();

    public abstract void onShow();
}
