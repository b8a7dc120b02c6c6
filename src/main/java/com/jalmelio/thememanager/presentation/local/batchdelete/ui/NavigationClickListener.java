package com.jalmelio.thememanager.presentation.local.batchdelete.ui;

import android.view.View;

/**
 * The toolbar's back arrow closes the batch delete screen.
 */
class NavigationClickListener implements View.OnClickListener {
    final BatchDeleteActivity activity;

    NavigationClickListener(BatchDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
