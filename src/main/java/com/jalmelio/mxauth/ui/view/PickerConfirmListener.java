/*
 * Confirm-button listener for the gender popup: it reads the wheel's current index at click time,
 * hands that index to the gender callback, then dismisses the popup.
 */
package com.jalmelio.mxauth.ui.view;

import android.view.View;
import android.widget.PopupWindow;

import com.jalmelio.mxauth.ui.view.pickerview.lib.WheelView;

final class PickerConfirmListener implements View.OnClickListener {

    final PickerPopups.GenderCallback callback;
    final WheelView wheel;
    final PopupWindow popup;

    PickerConfirmListener(PickerPopups.GenderCallback callback, WheelView wheel, PopupWindow popup) {
        this.callback = callback;
        this.wheel = wheel;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        callback.onGenderSelected(wheel.getCurrentItem());
        popup.dismiss();
    }
}
