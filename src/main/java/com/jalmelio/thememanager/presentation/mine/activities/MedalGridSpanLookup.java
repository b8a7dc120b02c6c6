/*
 * Supplies grid span sizes by asking the owning activity's adapter for each position, so the
 * adapter alone decides how many columns each item fills.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.GridLayoutManager;

class MedalGridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final MineMedalListActivity activity;

    MedalGridSpanLookup(MineMedalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getSpanSize(position);
    }
}
