/*
 * Scroll listener for GridListActivity. It pauses the shared ImageLoader during drag or settle,
 * and resumes it at rest. At rest it requests the next page once the last visible position nears
 * the end, by a margin based on the activity's pageCount.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

/**
 * The scroll listener.
 */
class GridListScrollListener extends RecyclerView.OnScrollListener {

    final GridListActivity activity;

    GridListScrollListener(GridListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Nothing below runs while a load-more request is pending.
        if (activity.loadMoreRequested) return;
        if (dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING) {
            activity.isScrolling = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Work is resumed only when a scroll paused it.
            if (activity.isScrolling) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            activity.isScrolling = false;

            // The threshold scales with the last page size. listSize 20 gives 20*3/10 = 6, so
            // loading starts at getItemCount() - 6; listSize 3 gives 0.
            if(activity.layoutManager.findLastVisibleItemPosition() >= (activity.layoutManager.getItemCount()- activity.pageCount*3/10)) {

                // Another example: with pageCount 10, the margin is 10*3/10 = 3, so with 30 items
                // loading starts at position 27.
                activity.loadMore();

            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}
