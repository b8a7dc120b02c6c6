/*
 * Click listener that forwards any click on its view to the home activity's share method,
 * whichever view was clicked.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final MineHomeActivity activity;

    HomeClickListener(MineHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.share();
    }
}
