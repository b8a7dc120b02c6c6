/*
 * Reacts to the buttons of a reminder dialog opened by HomeActivity.showRemindDialog. Confirm
 * passes the reminder's targetUri to handleUrl, reports a click event tagged with the same way
 * value as the show event, then closes the dialog. Cancel only closes it.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.app.Dialog;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;

class RemindDialogListener implements ConfirmDialogListener {
    final HomeActivity activity;
    final DialogPOJO pojo;
    final String way;

    RemindDialogListener(HomeActivity activity, DialogPOJO pojo, String way) {
        this.activity = activity;
        this.pojo = pojo;
        this.way = way;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        activity.handleUrl(pojo.targetUri);
        MxStatisticsAgent.onEvent("TM_Remind_Click_BLY", "way", way);
        dialog.dismiss();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
