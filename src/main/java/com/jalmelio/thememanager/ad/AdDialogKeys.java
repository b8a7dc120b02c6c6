package com.jalmelio.thememanager.ad;

/**
 * Preference files and keys of the daily count of shown ad dialogs.
 */
public final class AdDialogKeys {
    public static final String showDialogDayFile = "ad_dialog_day";
    public static final String showDialogDay = "show_dialog_day";
    public static final String showDialogTimeFile = "ad_dialog_time";
    public static final String showDialogTime = "show_dialog_time";
}
