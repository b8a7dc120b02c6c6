/*
 * Passes a fixed post card to the item view's listener through handleTarget. The listener is read
 * at click time, so it must be set before the first click.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.mine.pojo.PostCardPOJO;

class PostCardClickListener implements View.OnClickListener {
    final MinePostItemView view;
    final PostCardPOJO pojo;

    PostCardClickListener(MinePostItemView view, PostCardPOJO pojo) {
        this.view = view;
        this.pojo = pojo;
    }

    @Override
    public void onClick(View v) {
        view.listener.handleTarget(pojo);
    }
}
