/*
 * Close-button handler for the pop-up dialog ad that dismisses the dialog without reporting an ad
 * click; a throwable from the dismiss is printed instead of escaping the click.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PopDialogAd popDialog; // 弹出dialog广告类型的action
    final AdDialog dialog; // 广告展示使用的dialog


    DismissClickListener(PopDialogAd popDialog, AdDialog dialog) {
        this.popDialog = popDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // 关闭广告dialog
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
