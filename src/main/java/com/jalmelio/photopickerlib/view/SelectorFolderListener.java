/*
 * Receives the loaded media folders, gives them all to the folder popup and shows the first
 * folder's images in the grid.
 */
package com.jalmelio.photopickerlib.view;

import app.photopicker.FolderLoader;
import com.jalmelio.photopickerlib.model.LocalMediaFolder;

import java.util.List;

class SelectorFolderListener implements FolderLoader.FolderLoadedListener {
    final ImageSelectorActivity activity;

    SelectorFolderListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFoldersLoaded(final List<LocalMediaFolder> folders) {
        activity.folderPopup.setFolders(folders);
        // Assumes at least one folder; an empty list makes get(0) throw.
        activity.imageAdapter.setMedia(folders.get(0).getImages());
    }
}
