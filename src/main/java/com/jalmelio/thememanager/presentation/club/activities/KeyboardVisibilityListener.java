package com.jalmelio.thememanager.presentation.club.activities;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs on every global layout and keeps pickerPending in step with the soft keyboard.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClubPostDetailActivity activity;
    private int softKeyboardState = -1;

    KeyboardVisibilityListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.inputMethodManager != null) {
            // The keyboard is taken to be up when the visible frame leaves a larger gap at the bottom
            // of the root view than the smallest gap seen so far. The check itself leaves it alone.
            View root = activity.editText.getRootView();
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int gap = root.getHeight() - frame.bottom;
            if (softKeyboardState < 0 || gap < softKeyboardState) {
                softKeyboardState = gap;
            }
            boolean visible = gap > softKeyboardState;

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
