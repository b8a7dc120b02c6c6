package com.jalmelio.photopickerlib.view;

import android.view.View;

/**
 * Back button; leaves the picker without a result.
 */
class SelectorBackClickListener implements View.OnClickListener {
    final ImageSelectorActivity activity;

    SelectorBackClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
