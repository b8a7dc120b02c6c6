package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.GridLayoutManager;

class MedalSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MineMedalActivity activity;

    MedalSpanSizeLookup(MineMedalActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter's span for a position, capped at its span count.
     */
    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getSpanSize(position);
    }
}
