package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

class GridListBackClickListener implements View.OnClickListener {

    final GridListActivity activity;

    GridListBackClickListener(GridListActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes a back click to goBack.
     */
    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
