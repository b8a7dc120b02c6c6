/*
 * When the comment list is touched while the keyboard is up or pending, or the picture picker is
 * shown, this collapses both and reports that the touch should be intercepted.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.View;

import com.jalmelio.thememanager.presentation.message.view.TouchRecyclerView;

class InputPanelBackListener implements TouchRecyclerView.TouchInterceptor {
    final ClubPostDetailActivity activity;

    InputPanelBackListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldIntercept() {
        if (activity.pickerPending || activity.picturePicker.getVisibility() == View.VISIBLE) {
            activity.pickerPending = false;
            activity.picturePicker.setVisibility(View.GONE);
            activity.hideKeyboard();
            return true;
        }
        // In every other state the touch is left to the list.
        return false;
    }
}
