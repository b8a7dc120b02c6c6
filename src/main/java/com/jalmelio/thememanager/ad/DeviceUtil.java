/*
 * Static helpers for screen size and the soft keyboard. Screen width and height come from display
 * metrics taken from the first context passed in and cached for all later calls. Keyboard helpers
 * go through the InputMethodManager system service; hideSoftInput and hideKeyboard swallow
 * exceptions, while the others let failures propagate.
 */
package com.jalmelio.thememanager.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DeviceUtil {

    private final static int sdkVersion = Build.VERSION.SDK_INT;

    /**
     * Filled on first use and kept for the life of the process; nothing here resets it, so later
     * sizes are those seen at that first call.
     */
    private static DisplayMetrics displayMetrics;

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = getCachedDisplayMetrics(context);
        return metrics.heightPixels;
    }

    public static DisplayMetrics getCachedDisplayMetrics(Context context) {

        if (displayMetrics == null) {
            displayMetrics = context.getResources().getDisplayMetrics();
        }
        return displayMetrics;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = getCachedDisplayMetrics(context);
        return metrics.widthPixels;
    }

    public static void hideSoftInput(Context ctx) {
        try {
            InputMethodManager manager = (InputMethodManager) ctx
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager.isActive()) {
                // Requires ctx to be an Activity with a focused view; a failed cast or null focus
                // falls into the empty catch and the keyboard stays up.
                manager.hideSoftInputFromWindow(((Activity) ctx).getCurrentFocus()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the input manager's active flag, which AdDialog.show uses to decide whether to hide
     * the keyboard and delay showing by 500 ms.
     */
    public static boolean isKeyboardActive(Context ctx) {
        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.isActive();
    }

    public static void showKeyboardOnFirstEdit(Context ctx) {
        // Searches the activity's decor view for an EditText through AdClickHandler.findEditText
        // and forces the keyboard open on it; returns quietly if none is found.
        ViewGroup layout = (ViewGroup) ((Activity) ctx).getWindow().getDecorView();
        EditText edit = layout != null ? (EditText) AdClickHandler.findEditText(layout) : null;

        if (edit == null)
            return;

        InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the keyboard for the view's window when the manager is active; null arguments do
     * nothing and exceptions are swallowed.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null && view != null) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forces the keyboard open on the view only when the input manager reports inactive; null
     * arguments do nothing.
     */
    public static void showKeyboard(Context context, View view) {
        if (context != null && view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!imm.isActive()) {
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }
    }
}
