/*
 * On click, passes the image adapter's selected media to the activity's returnMediaPaths. It does
 * not select anything itself.
 */
package com.jalmelio.photopickerlib.view;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
    final ImageSelectorActivity activity;

    SelectAllClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.returnMediaPaths(activity.imageAdapter.getSelectedMedia());
    }
}
