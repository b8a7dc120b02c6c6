/*
 * Click handler that reports a click on the ad item using the view stored at construction, not the
 * tapped view, then dismisses the ad dialog; any throwable from either step is caught and printed.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

import ad.model2.AdItem;

final class ActionClickListener implements View.OnClickListener {
    final AdItem ad; // 广告资源实体对象
    final View view; // 广告点击view
    final AdDialog dialog; // 广告展示使用的dialog

    ActionClickListener(AdItem ad, View view, AdDialog dialog) {
        this.ad = ad;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // 广告被点击
            ad.onClicked(view);
            // 关闭广告页面
            dialog.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
