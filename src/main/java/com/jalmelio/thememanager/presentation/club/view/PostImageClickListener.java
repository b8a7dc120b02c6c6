/*
 * Handles a tap on one image of a post card. An image with an available target is sent to the
 * card's listener as an ActionTarget. Any other image opens PreviewActivity over the whole image
 * list, starting at index.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

import app.theme.callback.ActionTarget;

import java.util.ArrayList;

class PostImageClickListener implements View.OnClickListener {

    final CardPostItemView view;
    final TargetAbleImagePOJO pojo;
    final ArrayList images;
    final int index;

    /**
     * index should point into images, since the preview opens at that position.
     */
    PostImageClickListener(CardPostItemView view, TargetAbleImagePOJO pojo, ArrayList images, int index) {
        this.view = view;
        this.pojo = pojo;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (pojo.isTargetAvailable()) {
            view.listener.handleTarget((ActionTarget) pojo);
        } else {
            PreviewActivity.startWithList(view.context, images, index, false, true);
        }
    }
}
