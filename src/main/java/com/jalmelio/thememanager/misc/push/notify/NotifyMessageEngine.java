/*
 * Processor that turns a raw push string into a shown notification: it parses the string into a
 * NotifyMessage for the subclass's type and hands it to NotificationPoster. process always returns
 * null, and onProcessed does nothing.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;
import android.util.Log;

import com.jalmelio.thememanager.misc.push.a.BaseProcessor;

public class NotifyMessageEngine extends BaseProcessor {

    public NotifyMessageEngine(Context context) {
        super(context);
    }

    // Subclasses supply the message type; the base engine has none.
    protected String getMessageType() {
        // process calls this outside its try block, so invoking process on a plain
        // NotifyMessageEngine throws to the caller.
        throw new NullPointerException();
    }

    @Override
    public Object process(String msg) {
        String messageType = getMessageType();
        NotifyMessage message = buildMessage(context, msg, messageType);
        Log.e("pushdebug", "NotifyMessageEngine=message=" + message);
        // Exceptions from posting, including NotificationPoster's rejection of a null message, are
        // caught and only printed.
        try {
            NotificationPoster notificationPoster = new NotificationPoster(context, message);
            notificationPoster.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onProcessed(Context ctx, Object result) {

    }

    /**
     * messageType must be non-null. Only "launcher_manager_notification" is converted; any other
     * type returns null. A malformed msg also ends as null, because build and convert both pass
     * null through.
     */
    public static NotifyMessage buildMessage(Context context, String msg, String messageType) {
        if(messageType.equals("launcher_manager_notification")) {
            NotifyMessageConverter converter = NotifyMessageConverter.getInstance();
            return converter.convert(NotifyMessagePojo.build(msg), messageType);
        }
        return null;
    }
}
