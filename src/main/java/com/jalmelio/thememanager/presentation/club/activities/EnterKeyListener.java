/*
 * Submits the post detail input when the Enter key is released.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final ClubPostDetailActivity activity;

    EnterKeyListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // With no input view there is nothing to submit, so the key is not consumed.
        if (activity.inputView == null) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.inputView.submit();
            return true;
        }
        return false;
    }
}
