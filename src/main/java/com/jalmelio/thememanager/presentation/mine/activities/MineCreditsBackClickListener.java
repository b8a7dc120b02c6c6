/*
 * Closes the credits activity when the view it is attached to is clicked, by calling finish on
 * that activity.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MineCreditsBackClickListener implements View.OnClickListener {

    final MineCreditsActivity activity;

    MineCreditsBackClickListener(MineCreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
