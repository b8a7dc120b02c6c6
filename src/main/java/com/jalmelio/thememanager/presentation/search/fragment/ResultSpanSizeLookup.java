/*
 * Gives each position in the result grid the span width its adapter reports, so some items can
 * fill more than one column.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.support.v7.widget.GridLayoutManager;

class ResultSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchResultFragment fragment;

    ResultSpanSizeLookup(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int index) {
        return fragment.adapter.getSpanSize(index);
    }
}
