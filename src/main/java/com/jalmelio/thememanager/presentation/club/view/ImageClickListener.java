/*
 * Click handler for one image in a post detail header: if the image has a usable jump target, it
 * goes to the header's presenter; otherwise the whole image list opens in PreviewActivity at this
 * image's position.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;

import app.theme.callback.ActionTarget;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ClubPostDetailHeaderView headerView;
    final TargetAbleImagePOJO imagePojo;
    final ArrayList imageList;
    /**
     * Position of this image inside imageList, used as the first page shown in the preview.
     */
    final int imageIndex;

    ImageClickListener(ClubPostDetailHeaderView headerView, TargetAbleImagePOJO imagePojo, ArrayList imageList, int imageIndex) {
        this.headerView = headerView;
        this.imagePojo = imagePojo;
        this.imageList = imageList;
        this.imageIndex = imageIndex;
    }


    @Override
    public void onClick(View v) {
        if (imagePojo.isTargetAvailable()) {
            // The cast to ActionTarget relies on the image object implementing that interface; if
            // it does not, a ClassCastException is thrown here.
            headerView.presenter.handleTarget((ActionTarget) imagePojo);
        } else {
            PreviewActivity.startWithList(headerView.context, imageList, imageIndex, false, true);
        }
    }
}
