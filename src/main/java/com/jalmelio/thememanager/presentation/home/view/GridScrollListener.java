/*
 * Pauses the shared ImageLoader while the grid is dragged or flinging and resumes it when idle.
 * When scrolling stops, it asks GridMainView for another page once the last visible item comes
 * within 70% of a page of the end.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class GridScrollListener extends RecyclerView.OnScrollListener
{
    final GridMainView mainView;
    GridScrollListener(GridMainView main)
    {
        mainView = main;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy)
    {
        super.onScrolled(recyclerView, dx, dy);
        if (!mainView.loading && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                mainView.imageLoadPaused = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (mainView.imageLoadPaused) {
                    ImageLoader.getInstance().setPauseWork(false);
                }
                mainView.imageLoadPaused = false;
                int lastPosition = mainView.layoutManager.findLastVisibleItemPosition();
                int itemCount = mainView.layoutManager.getItemCount();
                // The margin is 7 * lastPageSize / 10: with pages of 20 the margin is 14, so a
                // 40-item grid loads more once position 26 is visible. A last page of fewer than
                // two items gives a margin of 0, which no visible position can reach.
                if (!mainView.loading && lastPosition >= itemCount - 7 * mainView.itemCount / 10)
                    mainView.loadMore(itemCount < 9);
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
