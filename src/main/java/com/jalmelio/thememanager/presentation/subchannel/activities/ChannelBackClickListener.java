/*
 * Click listener that sends any click, whatever the view, to ChannelActivity.handleBack.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.view.View;

class ChannelBackClickListener implements View.OnClickListener {

    final ChannelActivity activity;

    ChannelBackClickListener(ChannelActivity activity) {
        this.activity = activity;
    }

    /**
     * Routes a back click to the activity's handleBack.
     */
    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
