/*
 * Opens the preview screen on just the currently selected media, starting at its first item.
 */
package com.jalmelio.photopickerlib.view;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final ImageSelectorActivity activity;

    PreviewClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.previewImages(activity.imageAdapter.getSelectedMedia(), 0);
    }
}
