/*
 * Span lookup for the GridListActivity grid that defers every position's width, in spans, to the
 * activity's gridAdapter.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.v7.widget.GridLayoutManager;

/**
 * The SpanSize Lookup for various positions.
 */

class GridListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridListActivity activity;

    GridListSpanSizeLookup(GridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // The adapter must be set before the grid lays out, since it is read on every call.
        return activity.gridAdapter.getSpanSize(position);
    }
}
