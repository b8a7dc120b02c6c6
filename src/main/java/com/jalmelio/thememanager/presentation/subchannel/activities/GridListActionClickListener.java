/*
 * Click listener that starts GridListActivity.shareTopic for any view it is set on.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

class GridListActionClickListener implements View.OnClickListener {

    final GridListActivity activity;

    GridListActionClickListener(GridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored.
        activity.shareTopic();
    }
}
