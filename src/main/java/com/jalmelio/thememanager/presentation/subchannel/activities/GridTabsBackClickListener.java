/*
 * Click listener that sends any click on its view to GridTabsActivity.handleBack.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

class GridTabsBackClickListener implements View.OnClickListener {

    final GridTabsActivity activity;

    GridTabsBackClickListener(GridTabsActivity activity) {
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
