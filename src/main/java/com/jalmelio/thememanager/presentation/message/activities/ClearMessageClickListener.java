/*
 * Opens a confirm dialog asking whether to clear all messages when the menu button is clicked. The
 * activity is passed both as context and as listener, so its onConfirm and onCancel handle the
 * answer.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.common.view.dialog.ConfirmDialog;

class ClearMessageClickListener implements View.OnClickListener {
    final MessageActivity activity;

    ClearMessageClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogPOJO dialog = new DialogPOJO();
        dialog.cancel = "取消";
        dialog.targetName = "确定";
        dialog.desc = "您确认要清空消息么？";
        new ConfirmDialog(activity, dialog, activity).show();
    }

}
