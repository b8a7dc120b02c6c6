/*
 * Click handler that asks the activity's scrollView to center whichever view was clicked.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    private final MineGradeListActivity activity;

    TagClickListener(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.scrollView.scrollToCenter(view);
    }
}
