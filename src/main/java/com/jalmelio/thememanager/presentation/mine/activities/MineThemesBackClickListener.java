/*
 * Closes the themes activity when the view it is attached to is clicked, by calling finish on that
 * activity.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MineThemesBackClickListener implements View.OnClickListener {

    final MineThemesActivity activity;

    MineThemesBackClickListener(MineThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
