/*
 * When clicked, opens the preview screen over a whole list of images, starting at the first one.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

import java.util.ArrayList;

class DialogImageListClickListener implements View.OnClickListener {

    final DialogItemImageView view;
    final ArrayList images;

    DialogImageListClickListener(DialogItemImageView view, ArrayList images) {
        this.view = view;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        // The preview always starts at index 0, whichever image was tapped, and the list is the
        // same reference passed to the constructor.
        PreviewActivity.startWithList(view.context, images, 0, false, true);
    }
}
