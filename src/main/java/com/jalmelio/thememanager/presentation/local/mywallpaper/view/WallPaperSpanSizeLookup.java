/*
 * Returns each grid position's column width from WallPaperListView's adapter field, read at call
 * time, so that field must be set before layout runs.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper.view;

import android.support.v7.widget.GridLayoutManager;

class WallPaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup{

    final WallPaperListView listView;

    WallPaperSpanSizeLookup(WallPaperListView listView) {
        this.listView = listView;
    }

    @Override
    public int getSpanSize(int position) {
        return listView.adapter.getSpanSize(position);
    }
}
