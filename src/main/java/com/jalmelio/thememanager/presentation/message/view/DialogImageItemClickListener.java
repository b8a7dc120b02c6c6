/*
 * When clicked, opens the preview screen for a single image item's URL, using the item view's
 * context.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.message.pojo.DialogItem;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

class DialogImageItemClickListener implements View.OnClickListener {

    final DialogItemImageView view;
    final DialogItem item;

    DialogImageItemClickListener(DialogItemImageView view, DialogItem item) {
        this.view = view;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.image is read at click time, so any later change to the held item is what gets
        // previewed.
        PreviewActivity.startWithUrl(view.context, item.image, false);
    }
}
