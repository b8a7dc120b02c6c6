/*
 * Gives the grid layout manager each position's span by asking the fragment's adapter, so the
 * adapter alone decides which cards span several columns.
 */
package com.jalmelio.thememanager.presentation.subchannel.fragment;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridListFragment fragment;

    GridSpanSizeLookup(GridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getSpanSize(position);
    }
}
