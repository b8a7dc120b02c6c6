/*
 * Scroll listener for CardListActivity. It pauses the shared ImageLoader while the list drags or
 * settles and resumes it when the list comes to rest. At rest it asks the activity for more cards
 * once the last item is visible. It shares the isScrolling and loadMoreRequested flags with the
 * activity.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;
import com.jalmelio.thememanager.utils.LogUtils;

/**
 * The scroll listener.
 */

class CardListScrollListener extends RecyclerView.OnScrollListener {

    final CardListActivity activity;

    CardListScrollListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtils.log(CardListActivity.TAG, "addOnScrollListener()");
        super.onScrolled(recyclerView, dx, dy);
        // Nothing past this check runs while loadMoreRequested is set.
        if (activity.loadMoreRequested) return;
        if (dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Both dragging and settling count as scrolling, so image work stays paused through a
        // fling.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING ||
                newState == RecyclerView.SCROLL_STATE_SETTLING) {
            activity.isScrolling = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // The loader is resumed only if a scroll paused it, so an idle state with no prior
            // scroll leaves it untouched.
            if (activity.isScrolling) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            activity.isScrolling = false;

            // Loads more once findLastVisibleItemPosition() reaches getItemCount() - 1, e.g. 19 when getItemCount() is 20.
            if(activity.layoutManager.findLastVisibleItemPosition() >= (activity.layoutManager.getItemCount() - 1)) {

                activity.loadMore();

            }


        }

        // The superclass is notified after the activity state is updated.
        super.onScrollStateChanged(recyclerView, newState);
    }
}
