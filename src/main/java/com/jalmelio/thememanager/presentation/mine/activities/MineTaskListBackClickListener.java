/*
 * Closes the task list activity when the view it is attached to is clicked, by calling finish on
 * that activity.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MineTaskListBackClickListener implements View.OnClickListener {

    final MineTaskListActivity activity;

    MineTaskListBackClickListener(MineTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
