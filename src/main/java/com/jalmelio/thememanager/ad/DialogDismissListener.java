/*
 * Click handler that dismisses the ad dialog through AdDialog.dismiss, so a prepared hide
 * animation runs first.
 */
package com.jalmelio.thememanager.ad;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final AdDialog dialog; // dialog

    DialogDismissListener(AdDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(View v) {
        // 关闭广告dialog
        this.dialog.dismiss();
    }
}
