package com.jalmelio.photopickerlib.view;

import android.view.View;

/**
 * Done button; returns the selection as the pick's result.
 */
class PreviewDoneClickListener implements View.OnClickListener {
    final ImageSelectPreviewActivity activity;

    PreviewDoneClickListener(ImageSelectPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(true);
    }
}
