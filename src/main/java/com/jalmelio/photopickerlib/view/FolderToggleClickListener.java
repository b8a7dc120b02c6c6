/*
 * Toggles the folder popup on each click: it hides the popup when it is showing and otherwise
 * drops it down below the activity's toolbar.
 */
package com.jalmelio.photopickerlib.view;

import android.view.View;

class FolderToggleClickListener implements View.OnClickListener {
    final ImageSelectorActivity activity;

    FolderToggleClickListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.folderPopup.isShowing()) {
            activity.folderPopup.dismiss();
        } else {
            activity.folderPopup.showAsDropDown(activity.toolbar);
        }
    }
}
