package app.theme.store;

import android.content.Context;
import android.content.SharedPreferences;

public final class SubscriptPrefs {
    private static final String PREFS_NAME = "tm_subscript_configure";
    private static final String KEY_SUBSCRIPT_POSITION = "jalmelio_subs_position";

    public static void setSubscriptPosition(final Context context, int value) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putInt(KEY_SUBSCRIPT_POSITION, value);
        edit.commit();
    }

    public static int getSubscriptPosition(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, getPrefsMode());
        return prefs.getInt(KEY_SUBSCRIPT_POSITION, -1);
    }

    public static int getPrefsMode() {
        int mode = Context.MODE_PRIVATE;
        try {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                mode = 0x0004; //Context.MODE_MULTI_PROCESS
            }
        } catch (Exception e) {
        }
        return mode;
    }
}
