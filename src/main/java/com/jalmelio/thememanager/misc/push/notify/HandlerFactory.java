/*
 * Chooses the MessageHandler for a notify message. Both NotificationPoster and
 * NotifyClickTransferReceiver treat a null result as "do nothing", so the two checks here decide
 * which messages are ever shown or acted on.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;
import android.util.Log;

public class HandlerFactory {

    /**
     * Returns null unless messageType is "launcher_manager_notification"; message itself must not
     * be null.
     */
    public static MessageHandler create(Context context, NotifyMessage message) {
        if(isLauncherMessage(message)) {
            return createHandler(context, message);
        }
        return null;
    }

    /**
     * Dispatches on message.type: "url" gives a UrlMessageHandler and "uri" gives a
     * UriMessageHandler. Any other type, including null, gives null.
     */
    private static MessageHandler createHandler(Context context, NotifyMessage message) {
        String type = message.type;
        Log.i("pushdebug", "NotifyClickTransferReceiver=type=" + type);
        if ("url".equals(type)) {
            return new UrlMessageHandler(context, message);
        } else if ("uri".equals(type)) {
            return new UriMessageHandler(context, message);
        }
        return null;
    }

    private static boolean isLauncherMessage(NotifyMessage message) {
        return "launcher_manager_notification".equals(message.messageType);
    }

}
