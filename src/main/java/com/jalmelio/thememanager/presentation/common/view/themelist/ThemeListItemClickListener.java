/*
 * Bridges the RecyclerView touch listener to the list view's own item callbacks. Each position is
 * turned into an adapter item, which is then handed to mainView's itemClickListener or
 * itemLongClickListener when that listener is set.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.app.Activity;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;

class ThemeListItemClickListener implements RecyclerItemTouchListener.OnItemClickListener {
    final ThemeListMainView mainView;

    ThemeListItemClickListener(ThemeListMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean onItemClick(View view, int position) {
        Object object = this.mainView.adapter.getItem(position);
        // The statistics event is sent before the null checks, so it fires on every tap inside
        // MineHomeActivity, even when the tap goes unhandled.
        if ((Activity) this.mainView.context instanceof MineHomeActivity) {
            MxStatisticsAgent.onEvent("TM_UserTM_Theme_ZQW");
        }
        // Returns false, leaving the tap unhandled, when no click listener is set or getItem
        // returned null for the position.
        if (this.mainView.itemClickListener == null || object == null) {
            return false;
        }
        return this.mainView.itemClickListener.onItemClick(object);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (this.mainView.itemLongClickListener != null) {
            this.mainView.itemLongClickListener.onChildView(this.mainView.adapter.getItem(position), position);
        }
    }
}
