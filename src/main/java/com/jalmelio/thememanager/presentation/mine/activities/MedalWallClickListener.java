/*
 * Click listener that sends every click, from whatever view it is attached to, to the medal wall
 * activity's handleBack.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MedalWallClickListener implements View.OnClickListener {

    final MineMedalWallActivity activity;

    MedalWallClickListener(MineMedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
       activity.handleBack();
    }
}
