/*
 * Handles the home reminder response and picks at most one reminder to show. The priority is h5
 * first, then bind for logged-in users without a phone number, then login for logged-out users.
 * Each reminder is gated by its own last-shown timestamp and the dialog's interval in days.
 * onCompleted records the fetch time that loadHomeDialog checks before requesting again.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.content.SharedPreferences;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.home.pojo.HomeDialogPOJO;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.TimeFormatter;

class HomeDialogCallback extends ApiErrorSubscriber<HomeDialogPOJO> {
    final HomeActivity activity;
    final SharedPreferences preferences;

    HomeDialogCallback(HomeActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    /**
     * Stamps "homeDialogData", which loadHomeDialog compares with now to skip a second fetch on
     * the same day.
     */
    @Override
    public void onCompleted() {
        preferences.edit().putLong("homeDialogData", System.currentTimeMillis()).apply();
    }

    @Override
    public void onNext(HomeDialogPOJO homeDialogPOJO) {
        LogUtils.debug("kevint", "dialog data = " + homeDialogPOJO);
        DialogPOJO dlg = null;
        if (homeDialogPOJO.h5 != null) {
            // Example: with interval 3, if daysBetween gives 2 the dialog is not shown; once it
            // gives 3, the dialog shows and "homeDialogDataH5" is reset to now. Math.abs keeps the
            // gap non-negative.
            int gapDays = Math.abs(TimeFormatter.daysBetween(preferences.getLong("homeDialogDataH5", -1), System.currentTimeMillis()));
            dlg = homeDialogPOJO.h5;
            if (gapDays >= dlg.interval) {
                activity.showRemindDialog(dlg, "h5");
                preferences.edit().putLong("homeDialogDataH5", System.currentTimeMillis()).apply();
            }
            return;
        } else {
            if (MxAccount.isLogin()) {
                // The bind reminder applies only to logged-in users whose account info is missing
                // or lacks a phone number.
                if (MxAccount.getAccountInfo() == null || !MxAccount.getAccountInfo().hasPhoneNumber) {
                    if (homeDialogPOJO.bind != null) {
                        int gapDays = Math.abs(TimeFormatter.daysBetween(preferences.getLong("homeDialogDataBind", -1), System.currentTimeMillis()));
                        dlg = homeDialogPOJO.bind;
                        if (gapDays >= dlg.interval) {
                            activity.showRemindDialog(dlg, "bind");
                            preferences.edit().putLong("homeDialogDataBind", System.currentTimeMillis()).apply();
                        }
                    }
                }
            } else {
                if (homeDialogPOJO.login != null) {
                    // Uses its own "homeDialogDataLogin" stamp, so the login and bind reminders
                    // keep separate intervals.
                    int gapDays = Math.abs(TimeFormatter.daysBetween(preferences.getLong("homeDialogDataLogin", -1), System.currentTimeMillis()));
                    dlg = homeDialogPOJO.login;
                    if (gapDays >= dlg.interval) {
                        activity.showRemindDialog(dlg, "login");
                        preferences.edit().putLong("homeDialogDataLogin", System.currentTimeMillis()).apply();
                    }
                }
            }
        }

        // Reached on the bind and login paths whether or not a dialog was shown.
        activity.saveHomeDialogData(homeDialogPOJO, preferences);
    }

    @Override
    public void onApiError(ApiException e) {

    }
}
