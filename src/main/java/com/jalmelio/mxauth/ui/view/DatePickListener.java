/*
 * Date-picker callback that formats the chosen date with the format it shares with the picker
 * (yyyy-MM-dd in PickerPopups, so a date becomes "1990-05-12"). It hands that string to the
 * birthday callback and then dismisses the popup.
 */
package com.jalmelio.mxauth.ui.view;

import android.widget.PopupWindow;

import com.jalmelio.mxauth.ui.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DatePickListener implements TimePickerView.DateSelectCallback {

    final PickerPopups.BirthdayCallback callback;
    final SimpleDateFormat format;
    final PopupWindow popup;

    DatePickListener(PickerPopups.BirthdayCallback callback, SimpleDateFormat format, PopupWindow popup) {
        this.callback = callback;
        this.format = format;
        this.popup = popup;
    }

    @Override
    public void onTimeSelect(Date date) {
        callback.onBirthdaySelected(format.format(date));
        popup.dismiss();
    }
}
