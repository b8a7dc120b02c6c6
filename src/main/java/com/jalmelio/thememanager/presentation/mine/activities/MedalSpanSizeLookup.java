package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.GridLayoutManager;

class MedalSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MineMedalActivity activity;

    MedalSpanSizeLookup(MineMedalActivity activity) {
        this.activity = activity;
    }

    /**
     * The adapter's card type for a position is used directly as that item's span count.
     */
    @Override
    public int getSpanSize(int position) {
        return activity.adapter.getCardType(position);
    }
}
