// Stand-in for the Xiaomi push SDK (not served): there is no push server. Registration answers with an id made
// once for this install; topics, aliases and user accounts are kept in preferences. A run or a test
// posts a pass-through message with postPassThrough, which reaches the app's PushMessageReceiver
// subclass (a manifest receiver for ACTION) as a pushed message would. Nothing is shown as a notification.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = prefs(context).getString("regId", null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs(context).edit().putString("regId", regId).apply();
        }
        e.log("register " + appId + ": " + regId);
        deliver(context, new MiPushCommandMessage(COMMAND_REGISTER, 0, Collections.singletonList(regId)));
    }

    public static void unregisterPush(Context context) {
        prefs(context).edit().clear().apply();
        e.log("unregister");
    }

    public static void subscribe(Context context, String topic, String category) {
        keep(context, "topic", topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        keep(context, "topic", topic, false);
    }

    public static void setAlias(Context context, String alias, String category) {
        keep(context, "alias", alias, true);
    }

    public static void setUserAccount(Context context, String account, String category) {
        keep(context, "account", account, true);
    }

    public static List<String> getAllTopic(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("topic", Collections.emptySet()));
    }

    public static List<String> getAllAlias(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("alias", Collections.emptySet()));
    }

    public static List<String> getAllUserAccount(Context context) {
        return new ArrayList<>(prefs(context).getStringSet("account", Collections.emptySet()));
    }

    /** The stand-in shows no notifications of its own, so there is none to clear. */
    public static void clearNotification(Context context, int notifyId) {
    }

    public static void clearNotification(Context context) {
    }

    /**
     * Pushes a pass-through message to this device as the server would: only once it is registered,
     * and for a topic only when the topic is subscribed (null: to the device itself). Returns whether
     * it was sent.
     */
    public static boolean postPassThrough(Context context, String content, String topic) {
        if (prefs(context).getString("regId", null) == null || topic != null && !getAllTopic(context).contains(topic)) {
            return false;
        }
        deliver(context, new MiPushMessage(UUID.randomUUID().toString(), content, topic));
        return true;
    }

    private static void deliver(Context context, Serializable message) {
        context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("message", message));
    }

    private static void keep(Context context, String key, String value, boolean add) {
        Set<String> values = new TreeSet<>(prefs(context).getStringSet(key, Collections.emptySet()));
        if (add ? values.add(value) : values.remove(value)) {
            prefs(context).edit().putStringSet(key, values).apply();
            e.log((add ? "set " : "unset ") + key + " " + value);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
