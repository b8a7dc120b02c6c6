/*
 * Reacts to a folder chosen in the popup: it closes the popup, swaps the image grid to that
 * folder's media and shows the folder name.
 */
package com.jalmelio.photopickerlib.view;

import app.picker.adapter.FolderAdapter;
import com.jalmelio.photopickerlib.model.LocalMedia;

import java.util.List;

class FolderSelectedListener implements FolderAdapter.FolderSelectListener {
    /**
     * The activity whose popup, adapter and title view this listener updates.
     */
    final ImageSelectorActivity activity;

    FolderSelectedListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFolderSelected(final String folderName, final List<LocalMedia> media) {
        activity.folderPopup.dismiss();
        activity.imageAdapter.setMedia(media);
        activity.folderName.setText(folderName);
    }
}
