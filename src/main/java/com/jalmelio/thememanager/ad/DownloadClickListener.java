/*
 * Download-button handler for the pop-up dialog ad: reports the click on the ad item with the view
 * that opened the dialog, not the button, then dismisses the dialog.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

import ad.model2.AdItem;

class DownloadClickListener implements View.OnClickListener {
    final PopDialogAd popDialog; // 弹出dialog广告类型的action
    final AdItem ad; // 广告资源实体对象
    final View view; // 广告点击view
    final AdDialog dialog; // 广告展示使用的dialog

    DownloadClickListener(PopDialogAd popDialog, AdItem ad, View view, AdDialog dialog) {
        this.popDialog = popDialog;
        this.ad = ad;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // If onClicked throws, dismiss is skipped and the error is only printed.
        try {
            // 触发广告点击
            ad.onClicked(view);
            // 关闭广告dialog
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
