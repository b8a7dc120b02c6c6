package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * A plain system toast; duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text, int duration) {
        show(context, text, duration);
    }
}
