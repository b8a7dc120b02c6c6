package app.theme.store;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppPrefs {
    private static final String PREFS_NAME = "launcher.preferences.almostnexus";

    public static int getPrefsMode () {
        int mode = Context.MODE_PRIVATE;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                mode = 0x0004; //Context.MODE_MULTI_PROCESS
            }
        } catch (Exception e) {
        }
        return mode;
    }

    public static void setNotFirstExit(final Context context, final boolean frew) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("notFirstExit", frew);
        edit.commit();
    }

    public static boolean isNotFirstExit(final Context context) {

        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        return prefs.getBoolean("notFirstExit", false);

    }

    public static long getLockLastTime(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        return prefs.getLong("locklasttime", -1);
    }

    public static void setLockLastTime(final Context context, final long time) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("locklasttime", time);
        edit.commit();
    }
    public static boolean isReloadTheme(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        return prefs.getBoolean("reload_theme", false);
    }

    public static void setReloadTheme(Context context, boolean value) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("reload_theme", value);
        edit.commit();
    }

    //本地保存的点赞记录
    public static boolean removePraise(Context context, String pkgid) {
        final SharedPreferences prefs = context.getSharedPreferences("theme_praise_preference", getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.remove(pkgid);
        return edit.commit();
    }

    public static void setPraise(Context context, String pkgid, int value) {
        final SharedPreferences prefs = context.getSharedPreferences("theme_praise_preference", getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(pkgid, value);
        edit.commit();
    }

    public static boolean hasPraise(Context context, String pkgid) {
        final SharedPreferences prefs = context.getSharedPreferences("theme_praise_preference", getPrefsMode());
        return prefs.contains(pkgid);
    }

    public static void setPraiseTimes(Context context, int value) {
        final SharedPreferences prefs = context.getSharedPreferences("theme_praise_preference", getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("praise_times", value);
        edit.commit();
    }

    public static int getPraiseTimes(Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("theme_praise_preference", getPrefsMode());
        return prefs.getInt("praise_times", 0);
    }
}
