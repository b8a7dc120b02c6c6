/*
 * Caches the display's pixel width, height and density in static fields shared by the whole
 * process. ensureMetrics loads them only while they are still unset, and loadMetrics re-reads them
 * on every call, for example after a rotation.
 */
package com.jalmelio.golden.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtil {
    private static int width;
    private static int height;
    /**
     * Stays 0 until loadMetrics has run at least once.
     */
    public static float density;

    public static void ensureMetrics(Context context) {
        // A zero width or height counts as not loaded, so a single missing value triggers a full
        // reload.
        if (!(width != 0 && height != 0)) {
            loadMetrics(context);
        }
    }

    public static void loadMetrics(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        density = dm.density;
        width = dm.widthPixels;
        height = dm.heightPixels;
    }

    public static int getWidth() {
        return width;
    }

    public static int getHeight() {
        return height;
    }
}
