package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

/**
 * Passes the clicked view to the scroll view's scrollToCenter.
 */
class MineTaskListRefreshClickListener implements View.OnClickListener {

    final MineTaskListActivity activity;

    MineTaskListRefreshClickListener(MineTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scrollView.scrollToCenter(v);
    }
}
