/*
 * Handles a tap on one image of a repost card. An image with an available target opens its cover
 * URL through the card's listener. Any other image opens PreviewActivity over images, starting at
 * index.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

import java.util.ArrayList;

class RepostImageClickListener implements View.OnClickListener {

    final CardRepostItemView view;
    final TargetAbleImagePOJO pojo;
    final ArrayList images;
    final int index;

    RepostImageClickListener(CardRepostItemView view, TargetAbleImagePOJO pojo, ArrayList images, int index) {
        this.view = view;
        this.pojo = pojo;
        this.images = images;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (pojo.isTargetAvailable()) {
            view.listener.handleUrl(pojo.cover.url);
        } else {
            PreviewActivity.startWithList(view.context, images, index, false, true);
        }
    }

}
