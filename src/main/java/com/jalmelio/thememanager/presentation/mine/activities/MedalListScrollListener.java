/*
 * Pauses image loading while the medal list moves and, once it stops, asks the activity for the
 * next page when the last visible row is near enough to the end; hasMore is activity state set on
 * drag or settle and read on idle.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class MedalListScrollListener extends RecyclerView.OnScrollListener {
    final MineMedalListActivity activity;

    MedalListScrollListener(MineMedalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!activity.loading) {
            if (dy > 0) {

            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // 1 = dragging, 2 = settling, 0 = idle
        if (newState == 1 || newState == 2) {
            activity.hasMore = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if (newState == 0) {
            // Image work resumes only after a pause caused by movement, then the flag is reset.
            if (activity.hasMore) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            activity.hasMore = false;
            int lastVisible = activity.layoutManager.findLastVisibleItemPosition();
            int itemCount = activity.layoutManager.getItemCount();
            // Example: pageIndex 20 gives 20*7/10 = 14, so with 40 items a load starts once row 26
            // or later is visible.
            int threshold = activity.pageIndex * 7 / 10;
            if (lastVisible >= itemCount - threshold) {
                activity.loadNextPage();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
