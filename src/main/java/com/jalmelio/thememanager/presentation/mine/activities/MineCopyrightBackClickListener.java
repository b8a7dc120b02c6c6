package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

class MineCopyrightBackClickListener implements View.OnClickListener {

    final MineCopyrightActivity activity;

    MineCopyrightBackClickListener(MineCopyrightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
