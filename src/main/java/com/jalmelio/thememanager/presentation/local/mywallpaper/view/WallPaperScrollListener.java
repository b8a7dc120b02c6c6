/*
 * Scroll listener attached by WallPaperListView. It keeps a reference to the list and passes every
 * scroll state change straight to the base RecyclerView.OnScrollListener.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper.view;

import android.support.v7.widget.RecyclerView;

class WallPaperScrollListener extends RecyclerView.OnScrollListener {


    final WallPaperListView listView;

    WallPaperScrollListener(WallPaperListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
