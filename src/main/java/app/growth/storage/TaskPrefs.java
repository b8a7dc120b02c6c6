/*
 * Stores per-tag task state in SharedPreferences files named growth_preference_ plus the alias:
 * the credit total, the fetch and reset dates, and per-task completed and newgrowth flags. The
 * current uid lives in a separate file without the suffix, and the date-check flags use the empty
 * alias. GrowthManager reads the dates and flags to decide whether to report, and the subscribers
 * write them back. clearAll on a tag wipes all of these at once.
 */
package app.growth.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 任务数据持久化存储
 */

public class TaskPrefs {

    /**
     * Kept in its own file, so clearAll on any alias leaves the current uid in place.
     */
    public static void setCurrentUid(Context context, String uid) {
        SharedPreferences preferences = context.getSharedPreferences("growth_" + "preference", LocalCache.getCacheVersion());
        preferences.edit().putString("growthcurrentuseruid", uid).commit();
    }

    public static String getCurrentUid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("growth_" + "preference", LocalCache.getCacheVersion());
        // Reads 0 when no uid has been stored yet.
        return preferences.getString("growthcurrentuseruid", "0");
    }

    public static void setTotalCredits(Context context, String alias, String value) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().putString("growth" + "totlecredits", value).commit();
    }

    public static String getTotalCredits(Context context, String alias) {
        SharedPreferences preferences = getPrefs(context, alias);
        return preferences.getString("growth" + "totlecredits", "0");
    }

    /**
     * The second argument picks the file, and the third forms the key as growth plus the task
     * alias.
     */
    public static void saveTaskCompleted(Context context, String alias, String alais, boolean completed) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().putBoolean("growth" + alais, completed).commit();
    }

    public static boolean isNewGrowthDone(Context context, String alias, String alais) {
        SharedPreferences preferences = getPrefs(context, alias);
        return preferences.getBoolean("newgrowth" + alais, false);
    }

    /**
     * Uses the same newgrowth key pattern as GrowthPrefs, but in a different file.
     */
    public static void setNewGrowth(Context context, String alias, String alais, boolean value) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().putBoolean("newgrowth" + alais, value).commit();
    }

    public static boolean isGrowthCompleted(Context context, String alias, String aliass) {
        SharedPreferences preferences = getPrefs(context, alias);
        return preferences.getBoolean("growth" + aliass, false);
    }

    public static void setFetchTaskTime(Context context, String alias, String taskTimeString) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().putString("growthgettasktime", taskTimeString).commit();
    }

    public static String getFetchTaskTime(Context context, String alias) {
        SharedPreferences preferences = getPrefs(context, alias);
        // The default is not zero padded, so isTaskListToday treats an unset fetch date as not
        // today.
        return preferences.getString("growthgettasktime", "1970/1/1");
    }

    public static void setPreTaskTime(Context context, String alias, String taskTimeString) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().putString("growthpretasktime", taskTimeString).commit();
    }

    public static String getPreTaskTime(Context context, String alias) {
        SharedPreferences preferences = getPrefs(context, alias);
        return preferences.getString("growthpretasktime", "1970/1/1");
    }

    /**
     * Stays true until TaskListSubscriber sees a list dated other than today.
     */
    public static boolean isCorrectDate(Context context) {
        SharedPreferences preferences = getPrefs(context, "");
        return preferences.getBoolean("growthiscorrectdatewhengettaskslist", true);
    }

    public static void setCorrectDate(Context context, boolean isCorrectDate) {
        SharedPreferences preferences = getPrefs(context, "");
        preferences.edit().putBoolean("growthiscorrectdatewhengettaskslist", isCorrectDate).commit();
    }

    /**
     * Holds the local date on which the mismatch was seen; it is empty when none was recorded.
     */
    public static void setIncorrectDateTaskList(Context context, String today) {
        SharedPreferences preferences = getPrefs(context, "");
        preferences.edit().putString("growthtaskslistincorrectdate", today).commit();
    }

    public static String getIncorrectDateTaskList(Context context) {
        SharedPreferences preferences = getPrefs(context, "");
        return preferences.getString("growthtaskslistincorrectdate", "");
    }

    /**
     * Removes every key in the alias file, including the dates and the credit total, so callers
     * must rewrite the dates afterwards.
     */
    public static void clearAll(Context context, String alias) {
        SharedPreferences preferences = getPrefs(context, alias);
        preferences.edit().clear().commit();
    }

    /**
     * Every per-alias file shares this prefix; a null context returns null.
     */
    private static SharedPreferences getPrefs(Context context, String alias) {
        return context != null ? context.getSharedPreferences("growth_" + "preference" + "_" + alias, LocalCache.getCacheVersion()) : null;
    }
}
