/*
 * Stores per-user growth display state in a SharedPreferences file named from the uid. It keeps
 * whether the growth dialog or medal screen is pending or showing, the medal's target URI, and
 * per-action flags. Its file name differs from TaskPrefs's for the same uid, so its newgrowth keys
 * are separate from the TaskPrefs keys of the same name.
 */
package app.growth.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 任务数据持久化存储
 */

public class GrowthPrefs {


    /**
     * Callers store 1 to mark a screen pending; a missing value reads as 0.
     */
    public static void saveShouldShow(Context context, String currentUid, String type, int isShow) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        preferences.edit().putInt("isShouldShow_" + type, isShow).apply();
    }

    public static void saveNewGrowth(Context context, String currentUid, String action, boolean value) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        // commit writes synchronously, unlike the apply calls elsewhere in this class, which write
        // in the background.
        preferences.edit().putBoolean("newgrowth" + action, value).commit();
    }

    public static int getShouldShow(Context context, String currentUid, String type) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        return preferences.getInt("isShouldShow_" + type, 0);
    }

    public static boolean isNewGrowth(Context context, String currentUid, String action) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        return preferences.getBoolean("newgrowth" + action, false);
    }

    public static void saveShowing(Context context, String currentUid, String type, boolean isShow) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        preferences.edit().putBoolean("isShowing_" + type, isShow).apply();
    }

    public static boolean isShowing(Context context, String currentUid, String type) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        return preferences.getBoolean("isShowing_" + type, false);
    }

    public static void saveMedalTargetUri(Context context, String currentUid, String targetUri) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        preferences.edit().putString("medalTargetUri", targetUri).apply();
    }

    public static String getMedalTargetUri(Context context, String currentUid) {
        SharedPreferences preferences = getPrefs(context, currentUid);
        return preferences.getString("medalTargetUri", "");
    }

    private static SharedPreferences getPrefs(Context context, String alias) {
        // A null context yields null; the mode comes from LocalCache.getCacheVersion.
        return context != null ? context.getSharedPreferences("growth_preference" + "default_" + alias, LocalCache.getCacheVersion()) : null;
    }
}
