package com.jalmelio.photopickerlib.view;

import android.view.View;

/**
 * Back button; hands the selection back to the grid without ending the pick.
 */
class PreviewBackClickListener implements View.OnClickListener {
    final ImageSelectPreviewActivity activity;

    PreviewBackClickListener(ImageSelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(false);
    }
}
