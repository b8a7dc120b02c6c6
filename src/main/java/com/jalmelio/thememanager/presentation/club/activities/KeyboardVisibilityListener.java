package com.jalmelio.thememanager.presentation.club.activities;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs on every global layout and keeps pickerPending in step with the soft keyboard.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClubPostDetailActivity activity;
    private int softKeyboardState = 0;

    KeyboardVisibilityListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.inputMethodManager != null) {
            // A true result from the hide call is taken to mean the keyboard was up. It is shown
            // again at once so that this check does not close it.
            boolean visible = activity.inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);

            if (visible) {
                activity.pickerPending = true;
                activity.inputMethodManager.showSoftInput(activity.editText, 0);
                if (activity.picturePicker.getVisibility() == View.VISIBLE) {
                    activity.picturePicker.setVisibility(View.GONE);
                }
            } else {
                activity.pickerPending = false;
            }
        } else {
            // Without an input method manager the keyboard is treated as closed.
            activity.pickerPending = false;
        }
    }
}
