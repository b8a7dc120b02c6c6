/*
 * Click listener that only dismisses its popup, so no callback runs.
 */
package com.jalmelio.mxauth.ui.view;

import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissListener implements View.OnClickListener {

    final PopupWindow popup;

    PopupDismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
