/*
 * Links the image grid adapter to the selector activity. It keeps the done and preview buttons'
 * enabled state and counts in step with the selection, and routes camera and picture taps to the
 * activity.
 */
package com.jalmelio.photopickerlib.view;

import app.picker.res.ResourceIds;
import app.picker.adapter.MediaAdapter;
import com.jalmelio.photopickerlib.model.LocalMedia;

import java.util.List;

class SelectorMediaListener implements MediaAdapter.MediaActionListener {
    final ImageSelectorActivity activity;


    SelectorMediaListener(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(final List<LocalMedia> media) {
        // With nothing selected, both buttons are disabled and show plain labels. With 2 selected
        // and a maximum of 9, done_num is filled with 2 and 9, and preview_num with 2.
        final boolean enable = media.size() != 0;
        activity.doneText.setEnabled(enable);
        activity.previewText.setEnabled(enable);
        if (enable) {
            activity.doneText.setText(activity.getString(ResourceIds.done_num, media.size(), activity.maxSelectNum));
            activity.previewText.setText(activity.getString(ResourceIds.preview_num, media.size()));
        } else {
            activity.doneText.setText(ResourceIds.done);
            activity.previewText.setText(ResourceIds.preview);
        }
    }

    @Override
    public void onCameraClick() {
        activity.startCamera();
    }

    @Override
    public void onPictureClick(final LocalMedia media, final int position) {
        // A picture tap tries preview first, then crop, then returning the single path. So preview
        // wins when both flags are set.
        if (activity.enablePreview) {
            activity.previewImages(activity.imageAdapter.getMedia(), position);
        } else if (activity.enableCrop) {
            activity.cropImage(media.getPath());
        } else {
            activity.addPhotoPath(media.getPath());
        }
    }
}
