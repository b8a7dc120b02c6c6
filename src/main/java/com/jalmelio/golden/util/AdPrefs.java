/*
 * Keeps small per-ad and per-device values in the shared preferences file "ad_preferences". Per-ad
 * values are keyed by the caller's id plus a suffix (_weekday, _times, _res), so id "banner"
 * stores its count under "banner_times". The MAC address and the generated IMEI use fixed keys,
 * and MobileInfo uses them as caches. Every setter calls commit, so the write is done before it
 * returns. Every getter returns 0 or an empty string when the key is absent.
 */
package com.jalmelio.golden.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class AdPrefs {

    /**
     * Uses MODE_MULTI_PROCESS on API 14 and above, so another process of the app that already
     * opened the file checks it again for changes. Older versions use MODE_PRIVATE. Every access
     * in this class and in MobileInfo passes this mode.
     */
    public static int getPrefsMode() {
        try {
            if (Build.VERSION.SDK_INT >= 14)
                return Context.MODE_MULTI_PROCESS;
        } catch (Exception e) {
        }

        return Context.MODE_PRIVATE;
    }

    public static void setWeekday(Context context, String id, int weekday) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        SharedPreferences.Editor editor = manager.edit();
        editor.putInt(id + "_weekday", weekday);
        editor.commit();
    }

    public static int getWeekday(Context context, String id) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        // Returns 0 both for an id never stored and for one stored as 0, so callers cannot tell
        // these apart.
        return manager.getInt(id + "_weekday", 0);
    }

    public static void setDeviceMac(Context context, String mac) {
        SharedPreferences preferences = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        // MobileInfo.getWifiMac writes here after resolving an address, so later calls reuse the
        // same value.
        preferences.edit().putString("device_mac", mac).commit();
    }

    public static void setCustomImei(Context context, String imei) {
        SharedPreferences preferences = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mx_custom_imei_x", imei);
        editor.commit();
    }

    public static void setTimes(Context context, String id, int times) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        SharedPreferences.Editor editor = manager.edit();
        editor.putInt(id + "_times", times);
        editor.commit();
    }

    public static int getTimes(Context context, String id) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        return manager.getInt(id + "_times", 0);
    }


    public static String getRes(Context context, String id) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        // Returns "" rather than null when nothing was stored for this id.
        return manager.getString(id + "_res", "");
    }


    public static String getCustomImei(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        // Stays empty until MobileInfo.getImeiOrCustom stores a generated value.
        return preferences.getString("mx_custom_imei_x", "");
    }


    public static void setRes(Context context, String id, String res) {
        SharedPreferences manager = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        SharedPreferences.Editor editor = manager.edit();
        editor.putString(id + "_res", res);
        editor.commit();
    }

    public static String getDeviceMac(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("ad_preferences", AdPrefs.getPrefsMode());
        return preferences.getString("device_mac", "");
    }
}
