/*
 * Handles a touch on the post detail edit box by hiding the picture picker and bringing up the
 * keyboard. The activity's pickerPending flag makes only the first touch-down do this.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.MotionEvent;
import android.view.View;

import com.jalmelio.thememanager.presentation.club.view.TouchEditText;

class EditTouchListener implements TouchEditText.TouchListener {
    final ClubPostDetailActivity activity;

    EditTouchListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // While pickerPending is set, later touch-downs are consumed and change nothing until
            // another listener clears the flag.
            if (activity.pickerPending) {
                return true;
            } else {
                if (activity.picturePicker.getVisibility() == View.VISIBLE) {
                    activity.picturePicker.setVisibility(View.GONE);
                }
                activity.pickerPending = true;
                activity.showKeyboard();
                return true;

            }
        }
        // Moves and lifts are not consumed here.
        return false;
    }
}
