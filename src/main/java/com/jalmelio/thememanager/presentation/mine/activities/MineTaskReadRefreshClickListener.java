/*
 * A click on the view this listener is attached to calls closePage on the task read activity.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MineTaskReadRefreshClickListener implements View.OnClickListener {

    final MineTaskReadActivity activity;

    MineTaskReadRefreshClickListener(MineTaskReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
