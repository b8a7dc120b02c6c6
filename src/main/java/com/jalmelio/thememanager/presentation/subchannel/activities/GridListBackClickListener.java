/*
 * Click listener that sends any click on its view to GridListActivity.handleBack, ignoring which
 * view fired.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

class GridListBackClickListener implements View.OnClickListener {

    final GridListActivity activity;

    GridListBackClickListener(GridListActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes a back click to handleBack.
     */
    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
