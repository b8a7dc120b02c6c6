/*
 * Reads and writes string values in SharedPreferences, with Gson turning objects into JSON strings
 * and back; the account methods all use one fixed file name, while the Pref methods take the file
 * name from the caller.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class PrefsHelper {
  public static <T> T getObject(Context context, String key, Class<T> clazz) {
    String json = getAccountString(context, key, null);
    // A missing key returns the null default, so getObject yields null, as it also does for empty
    // text or JSON that Gson cannot parse into clazz.
    if (TextUtils.isEmpty(json)) {
      return null;
    }

    try {
      return new Gson().fromJson(json, clazz);
    } catch (Exception e) {
      return null;
    }
  }

  public static void putAccountString(Context context, String key, String value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences("mx_account_sp", Context.MODE_MULTI_PROCESS).edit();
    editor.putString(key, value);
    // apply updates the in-memory copy at once and writes to disk in the background without
    // reporting failure.
    editor.apply();
  }

  public static void putAccountObject(Context context, String key, Object obj) {
    String json = new Gson().toJson(obj);
    putAccountString(context, key, json);
  }

  public static void putPrefString(Context context, String sp, String key, String value) {
    SharedPreferences.Editor editor =
        context.getSharedPreferences(sp, Context.MODE_MULTI_PROCESS).edit();
    editor.putString(key, value);
    editor.apply();
  }

  public static String getAccountString(Context context, String key, String defValue) {
    return context.getSharedPreferences("mx_account_sp", Context.MODE_MULTI_PROCESS)
        .getString(key, defValue);
  }

  public static String getPrefString(Context context, String sp, String key, String defValue) {
    return context.getSharedPreferences(sp, Context.MODE_MULTI_PROCESS).getString(key, defValue);
  }
}
