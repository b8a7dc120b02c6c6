/*
 * Lets the grid layout ask the activity's adapter how many spans each position covers, so all span
 * choices come from the adapter, which must be set before layout.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.GridLayoutManager;

class MedalWallSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final MineMedalWallActivity activity;

    MedalWallSpanSizeLookup(MineMedalWallActivity activity) {
        this.activity = activity;
    }

    /**
     * @param position row的position
     * @return span数量
     */
    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getSpanSize(position);
    }
}
