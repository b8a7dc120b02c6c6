package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

/**
 * Back button: closes the favourite themes screen.
 */
class MineFavThemesBackClickListener implements View.OnClickListener {

    final MineFavThemesActivity activity;

    MineFavThemesBackClickListener(MineFavThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
