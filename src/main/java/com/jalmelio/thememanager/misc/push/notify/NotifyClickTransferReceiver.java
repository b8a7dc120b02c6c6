/*
 * Receives the broadcast sent when a push notification is tapped. It unwraps the NotifyMessage
 * that NotificationBuilder packed into the intent extras, runs the matching handler's execute and
 * onClick, and cancels the notification.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public class NotifyClickTransferReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored.
        if ("com.jalmelio.theme.content.notify_click_action".equals(action)) {
            Log.i("pushdebug", "NotifyClickTransferReceiver==" + action);
            NotifyMessage message = parseMessage(intent);
            Log.i("pushdebug", "NotifyClickTransferReceiver=message=" + message);
            if (null != message) {
                handleClick(context, message);
            }
        }
    }

    /**
     * Reverses NotificationBuilder.buildExtraJson: for "launcher_manager_notification" it reads
     * the "subData" object and parses it back into a NotifyMessage. Any other type gives null, as
     * does any failure (missing extras, null type, bad JSON), since the catch swallows the
     * exception.
     */
    private NotifyMessage parseMessage(Intent intent) {
        NotifyMessage message = null;
        try {
            String jsonContent = intent.getExtras().getString("parameter");
            String messageType = intent.getExtras().getString("message_type");
            Log.i("pushdebug", "NotifyClickTransferReceiver=jsonContent=" + jsonContent);
            if (messageType.equals("launcher_manager_notification")) {
                JSONObject jsonObject = new JSONObject(jsonContent);
                message = NotifyMessage.parse(jsonObject.getJSONObject("subData").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * execute runs before onClick, so the target screen is opened before the click is reported.
     * The notification is cancelled even when no handler exists.
     */
    private void handleClick(Context context, NotifyMessage message) {
        MessageHandler processor = HandlerFactory.create(context, message);
        Log.i("pushdebug", "NotifyClickTransferReceiver=processor=" + processor);
        if (null != processor) {
            if(message.messageType.equals("launcher_manager_notification")) {
                processor.execute();
            }
            processor.onClick();
        }
        cancelNotification(context, message);
    }

    /**
     * Uses the same int-truncated notifyId that NotificationPoster posted under. Failures here are
     * deliberately silent, so a click never crashes the receiver.
     */
    private void cancelNotification(Context context, NotifyMessage message) {
        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel((int)message.notifyId);
        } catch (Exception e) {
        }
    }

}
