/*
 * Watches the theme list's scrolling: image loading is paused while the list moves, and the next
 * page is requested once the list settles near its end. It shares the loading, imagePaused,
 * spanCount and layoutManager fields of ThemeListMainView with the observers that fill the list.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class ThemeListScrollListener extends RecyclerView.OnScrollListener {
    final ThemeListMainView mainView;

    ThemeListScrollListener(ThemeListMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!this.mainView.loading && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // RecyclerView state 1 is dragging and 2 is settling, and both pause ImageLoader; state 0,
        // idle, resumes ImageLoader only if this listener paused it.
        if (newState == 1 || newState == 2) {
            this.mainView.imagePaused = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if (newState == 0) {
            if (this.mainView.imagePaused) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            this.mainView.imagePaused = false;
            // Loads the next page once findLastVisibleItemPosition() is within 70% of spanCount of getItemCount(). For example,
            // spanCount 20 gives a margin of 14.
            if (!this.mainView.loading && this.mainView.layoutManager.findLastVisibleItemPosition() >= this.mainView.layoutManager.getItemCount() - ((this.mainView.spanCount * 7) / 10)) {
                // The loading flag is cleared again by ThemeListPageObserver on completion or
                // error.
                this.mainView.loadData();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
