/*
 * Dismisses the ad dialog when the watched view leaves its window, so the dialog is not left open
 * without the view that opened it.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

class DetachDismissListener implements View.OnAttachStateChangeListener {
    final AdDialog dialog; // 广告展示使用的dialog

    DetachDismissListener(AdDialog dialog) { this.dialog = dialog; }

    @Override
    public void onViewAttachedToWindow(View v) {
        // do nothing
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.dialog.dismiss();
    }
}
