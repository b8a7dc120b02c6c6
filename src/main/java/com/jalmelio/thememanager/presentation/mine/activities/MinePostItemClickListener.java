package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

import com.jalmelio.thememanager.presentation.club.view.CardPostItemView;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.mine.view.DeletePostDialog;

/**
 * Handles touches on the user's post list. A tap is not consumed, because onItemClick returns
 * false. A long press on a CardPostItemView opens a DeletePostDialog for that position, with the
 * activity passed as the first and third arguments. Long presses on any other view type do
 * nothing.
 */
class MinePostItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {

    final MinePostActivity activity;

    MinePostItemClickListener(MinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View childView, int position) {
        return false;
    }

    @Override
    public void onItemLongClick(View childView, int position) {
        if (childView instanceof CardPostItemView) {
            new DeletePostDialog(activity, position, activity).show();
        }
    }
}
