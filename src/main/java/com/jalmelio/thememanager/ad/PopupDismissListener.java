/*
 * Dismisses the ad dialog when its content view is tapped; AdDialog.setupView attaches it to the
 * content root.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
    final AdDialog dialog; // 广告展示使用的dialog

    PopupDismissListener(AdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
