/*
 * Static wrappers over two SharedPreferences files. "theme_configsave" holds arbitrary boolean
 * flags by key and the medal URL. "themediyConfig" holds two first-show flags that read true until
 * set. Every accessor opens its file with getSharedPrefsMode and saves with commit, which writes
 * synchronously.
 */
package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class PrefsHelper {

    public static void setBoolean(Context context, String key, boolean val) {
        SharedPreferences sp = context.getSharedPreferences(
                "theme_configsave",
                PrefsHelper.getSharedPrefsMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, val);
        // commit writes to disk before returning, so the value is stored once the method returns.
        editor.commit();
    }

    public static void setMedalUrl(Context context, String val) {
        SharedPreferences sp = context.getSharedPreferences(
                "theme_configsave",
                PrefsHelper.getSharedPrefsMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("medalUrl", val);
        editor.commit();
    }

    public static boolean isFirstShowNotifyInThemeDiy(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "themediyConfig", PrefsHelper.getSharedPrefsMode());
        // The default is true, so a missing key reads as the first show until
        // setFirstShowNotifyDiy stores false.
        boolean b = sp.getBoolean("firstshownotifywiththemediy",
                true);

        return b;
    }

    public static boolean getBoolean(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(
                "theme_configsave",
                PrefsHelper.getSharedPrefsMode());
        // A key that was never set reads as false.
        return sp.getBoolean(key, false);
    }

    public static void setFirstShowNotifyDiy(Context context, boolean val) {
        SharedPreferences sp = context.getSharedPreferences(
                "themediyConfig", PrefsHelper.getSharedPrefsMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstshownotifywiththemediy", val);
        editor.commit();
    }

    public static String getMedalUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "theme_configsave",
                PrefsHelper.getSharedPrefsMode());
        // A missing URL comes back as an empty string, not null.
        return sp.getString("medalUrl", "");
    }

    public static void setFirstShowGuideDiy(Context context, boolean val) {
        SharedPreferences sp = context.getSharedPreferences(
                "themediyConfig", PrefsHelper.getSharedPrefsMode());
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("firstshowguidewiththemediy", val);
        editor.commit();
    }

    public static boolean isFirstShowGuideDiy(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "themediyConfig", PrefsHelper.getSharedPrefsMode());
        // As with the notify flag, a missing key reads true until setFirstShowGuideDiy stores
        // false.
        boolean b = sp.getBoolean("firstshowguidewiththemediy",
                true);

        return b;
    }

    /**
     * Returns MODE_MULTI_PROCESS on API 14 and later, so writes from other processes to the same
     * files are picked up when they are reopened. Earlier versions fall back to MODE_PRIVATE.
     */
    public static int getSharedPrefsMode() {
        try {
            // Use MULTI_PROCESS mode from API 14 on
            if (Build.VERSION.SDK_INT >= 14) {
                return Context.MODE_MULTI_PROCESS;
            }
        } catch (Exception e) {
            // No-op
        }
        // Fall back to MODE_PRIVATE.
        return Context.MODE_PRIVATE;
    }

}
