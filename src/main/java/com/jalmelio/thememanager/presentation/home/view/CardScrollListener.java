/*
 * Watches the card list's scrolling to page in more items and to pause image loading. Drags and
 * flings pause the shared ImageLoader and the idle state resumes it. Both downward scrolls and the
 * idle state check whether the last visible item is near the end of the list.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class CardScrollListener extends RecyclerView.OnScrollListener
{
    final CardMainView mainView;
    CardScrollListener(CardMainView main)
    {
        mainView = main;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        // dy >= 0 skips upward scrolls, and the loading flag stops a second page request from
        // starting while one is pending.
        if (!mainView.loading && dy >= 0) {
            int lastPosition = mainView.layoutManager.findLastVisibleItemPosition();
            int itemCount = mainView.layoutManager.getItemCount();
            // The trigger fires when the last visible item is within three of the end; with 20
            // items, position 17 meets 17 >= 20 - 3 and calls loadMore, passing true only while
            // fewer than nine items are loaded.
            if (lastPosition >= itemCount - 3)
                mainView.loadMore(itemCount < 9);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                mainView.pausedByScroll = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resumes only work that this listener paused.
                if (mainView.pausedByScroll) {
                    ImageLoader.getInstance().setPauseWork(false);
                }
                mainView.pausedByScroll = false;
                int lastPosition = mainView.layoutManager.findLastVisibleItemPosition();
                int itemCount = mainView.layoutManager.getItemCount();
                if (!mainView.loading && lastPosition >= itemCount - 3)
                    mainView.loadMore(itemCount < 9);
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
