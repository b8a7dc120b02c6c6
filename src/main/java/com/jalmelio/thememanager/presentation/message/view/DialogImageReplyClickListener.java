/*
 * On click, reports the image URL and the view's list position to the item view's listener through
 * onAdd.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

class DialogImageReplyClickListener implements View.OnClickListener {

    final DialogItemImageView view;
    final String url;

    DialogImageReplyClickListener(DialogItemImageView view, String url) {
        this.view = view;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // listener and position come from bind(); until it runs, listener is null.
        view.listener.onAdd(url, view.position);
    }
}
