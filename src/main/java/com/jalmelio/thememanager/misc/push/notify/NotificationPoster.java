/*
 * Posts a notification for a NotifyMessage. It first asks HandlerFactory for a handler, and for
 * "uri" messages checks that an intent can be built. Only then does it build the notification,
 * post it under notifyId and call the handler's onShow.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.jalmelio.thememanager.utils.IntentUtils;

public class NotificationPoster {

    private Context context;
    private NotifyMessage message;
    private NotificationManagerCompat notificationManager;

    /**
     * Rejects a null context or message up front with an exception that names both values;
     * NotifyMessageEngine catches it when the message conversion returned null.
     */
    public NotificationPoster(Context context, NotifyMessage message) {
        if (null == context || null == message) {
            throw new IllegalArgumentException("context = " + context + " or message = " + message);
        }
        this.context = context.getApplicationContext();
        // Uses the application context so the poster holds no shorter-lived context.
        notificationManager = NotificationManagerCompat.from(this.context);
        this.message = message;
    }

    public void show() {
        MessageHandler processor = HandlerFactory.create(context, message);
        Log.e("pushdebug", "showNotify=message=processor=" + processor);
        // A null handler means the message is unsupported (see HandlerFactory), so nothing is
        // posted.
        if (checkUri() && null != processor) {
            Notification notification = NotificationBuilder.build(context, message);
            Log.e("pushdebug", "showNotify=message=processor=" + processor + ",notification=" + notification);
            // notifyId is truncated to int; the same value is the click intent's request code and
            // the id the receiver later cancels, so the three must match.
            notificationManager.notify((int)message.notifyId, notification);
            processor.onShow();
        }
    }

    /**
     * Only "uri" messages are checked; every other type passes. This keeps a notification from
     * being shown when tapping it could only end in the "not installed" toast.
     */
    private boolean checkUri() {
        if ("uri".equals(message.type)) {
            Intent intent = IntentUtils.buildIntent(context, message.packageName, message.uri);
            if (null == intent) {
                Log.e("pushdebug", "can not deal uri");
                return false;
            }
        }
        return true;
    }
}
