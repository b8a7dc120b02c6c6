/*
 * Builds the Android Notification for a NotifyMessage. The constructor first sets up a compat
 * builder with a channel, the icons, the texts and a click broadcast. build then picks a layout
 * from showType and attaches custom RemoteViews, falling back to the plain builder output whenever
 * the needed image cannot be loaded. The largeIcon field is shared between the constructor and the
 * layout methods.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.jalmelio.thememanager.misc.push.BitmapUtils;

import org.json.JSONObject;

import app.config.R;

public class NotificationBuilder {

    private Context context;
    private NotifyMessage message;
    private NotificationCompat.Builder builder;

    /**
     * Set in createBuilder from leftIcon and possibly replaced in createNormalViews; it may be
     * null, so every use substitutes the app logo.
     */
    private Bitmap largeIcon;

    private NotificationBuilder(Context context, NotifyMessage message) {
        this.context = context;
        this.message = message;
        builder = createBuilder();
    }

    /**
     * One-shot entry point: a fresh instance per message, so builder state never carries over
     * between notifications.
     */
    public static Notification build(Context context, NotifyMessage message) {
        NotificationBuilder builder = new NotificationBuilder(context, message);
        return builder.buildNotification();
    }

    private Notification buildNotification() {
        Notification notification;
        // Custom layouts are used only on API 16 and above; older devices, and any showType other
        // than the three handled ones (including null), get the plain notification.
        if (Build.VERSION.SDK_INT >= 16) {
            if ("show_type_custom_only_img".equals(message.showType)) {
                notification = buildOneImage();
            } else if ("show_type_custom_title_img".equals(message.showType)) {
                notification = buildTitleImage();
            } else if ("show_type_normal".equals(message.showType)) {
                notification = buildNormal();
            } else {
                notification = buildPlain();
            }
        } else {
            notification = buildPlain();
        }
        return notification;
    }

    private Notification buildPlain() {
        return builder.build();
    }

    private Notification buildNormal() {
        RemoteViews remoteViews = createNormalViews();
        if (null == remoteViews) {
            return buildPlain();
        }
        return applyViews(remoteViews);
    }

    private Notification buildOneImage() {
        RemoteViews remoteViews = createOneImageViews();
        if (null == remoteViews) {
            return buildPlain();
        }
        return applyViews(remoteViews);
    }

    private Notification buildTitleImage() {
        RemoteViews remoteViews = createTitleImageViews();
        if (null == remoteViews) {
            return buildPlain();
        }
        return applyViews(remoteViews);
    }

    /**
     * Replaces the standard content layout with the custom views while keeping the icons, intent
     * and flags already set on the builder.
     */
    private Notification applyViews(RemoteViews views) {
        builder.setContent(views);
        return builder.build();
    }

    private Bitmap defaultLargeIcon() {
        return BitmapUtils.decodeResource(context.getResources(), R.drawable.tm_logo);
    }

    /**
     * The large icon is loaded before the builder is filled in, and the channel is created before
     * the builder names "common_id", so the notification on API 26+ is posted into a channel that
     * exists.
     */
    private NotificationCompat.Builder createBuilder() {
        largeIcon = BitmapUtils.loadBitmap(message.leftIcon);
        createChannel("common_id", "common_notification");
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "common_id");
        builder.setTicker(message.title);
        builder.setSmallIcon(smallIconRes());
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        // Tapping the notification sends a broadcast to NotifyClickTransferReceiver instead of
        // opening an activity directly.
        builder.setContentIntent(createClickIntent());
        builder.setLargeIcon(null != largeIcon ? largeIcon : defaultLargeIcon());
        builder.setContentTitle(message.title);
        builder.setContentText(message.description);
        return builder;
    }

    /**
     * Puts the message into "parameter" (see buildExtraJson) and its type into "message_type", the
     * two extras NotifyClickTransferReceiver.parseMessage reads.
     */
    private PendingIntent createClickIntent() {
        Intent intent = new Intent(context, NotifyClickTransferReceiver.class);
        intent.setAction("com.jalmelio.theme.content.notify_click_action");
        Bundle bundle = new Bundle();
        bundle.putString("parameter", buildExtraJson());
        bundle.putString("message_type", message.messageType);
        intent.putExtras(bundle);
        // notifyId is truncated to int and used as the request code. FLAG_UPDATE_CURRENT means a
        // later message with the same id overwrites the extras of an earlier pending intent.
        return PendingIntent.getBroadcast(context, (int)message.notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private int smallIconRes() {
        return R.drawable.tm_logo;
    }

    private RemoteViews createNormalViews() {
        // Without a leftIcon, the normal layout shows the description image instead. This only
        // changes the layout image, because the builder's large icon was already set in
        // createBuilder.
        if (TextUtils.isEmpty(message.leftIcon)) {
            largeIcon = BitmapUtils.loadBitmap(message.desImg);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_message_normal);
        remoteViews.setImageViewBitmap(R.id.notify_normal_img, null != largeIcon ? largeIcon : defaultLargeIcon());
        remoteViews.setTextViewText(R.id.notify_normal_text, message.title);
        return remoteViews;
    }

    /**
     * Returns null when desImg fails to load, so buildOneImage falls back to the plain
     * notification rather than showing an empty image layout.
     */
    private RemoteViews createOneImageViews() {
        Bitmap bitmap = BitmapUtils.loadBitmap(message.desImg);
        if (null == bitmap) {
            return null;
        }
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_message_one_pic);
        remoteViews.setImageViewBitmap(R.id.notify_single_img, bitmap);
        return remoteViews;
    }

    /**
     * Needs both images: desImg is required (null sends the caller to buildPlain), while the left
     * image falls back to the app logo.
     */
    private RemoteViews createTitleImageViews() {
        //desc image

        Bitmap imgBitMap = BitmapUtils.loadBitmap(message.desImg);

        if (null == imgBitMap) {
            return null;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_message_layout);
        remoteViews.setImageViewBitmap(R.id.notify_left_img, null != largeIcon ? largeIcon : defaultLargeIcon());
        remoteViews.setTextViewText(R.id.notify_title_tv, message.title);
        remoteViews.setImageViewBitmap(R.id.notify_des_img, imgBitMap);


        return remoteViews;
    }


    /**
     * Channels exist only from API 26; creating one with an id that already exists is allowed, so
     * calling this for every notification is harmless.
     */
    private void createChannel(String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * messageType must not be null here. "launcher_notification" messages pass their own JSON
     * through unchanged, and any type other than the two handled gets "".
     */
    protected String buildExtraJson() {
        if (message.messageType.equals("launcher_notification")) {
            return  message.toJson();
        } else if (message.messageType.equals("launcher_manager_notification")) {
            // Wraps the message as {"subType": type, "subData": message}. If toJson returns "",
            // the JSONObject constructor throws and the method returns "".
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("subType", message.messageType);
                jsonObject.put("subData", new JSONObject(message.toJson()));
                return jsonObject.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

}
