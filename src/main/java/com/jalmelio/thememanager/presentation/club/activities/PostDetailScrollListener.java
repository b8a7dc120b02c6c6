/*
 * Watches the post detail list scrolling. It pauses the shared image loader while the list is
 * dragged or settling and resumes it when the list goes idle. At idle it asks the activity for the
 * next page once the last item is visible, sharing the loadingMore and imageLoadPaused flags with
 * the activity and the comment subscribers.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;
import com.jalmelio.thememanager.utils.LogUtils;

class PostDetailScrollListener extends RecyclerView.OnScrollListener {
    final ClubPostDetailActivity activity;

    PostDetailScrollListener(ClubPostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtils.d(ClubPostDetailActivity.TAG, "addOnScrollListener()");
        super.onScrolled(recyclerView, dx, dy);
        // While a page is loading, scroll deltas are ignored.
        if (activity.loadingMore) {
            return;
        }
        if (dy < 0) {
            //向下滚动
        } else {
            //向上滚动
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                activity.imageLoadPaused = true;
                ImageLoader.getInstance().setPauseWork(activity.imageLoadPaused);
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (activity.imageLoadPaused) {
                    ImageLoader.getInstance().setPauseWork(false);
                }
                activity.imageLoadPaused = false;
                int last = activity.layoutManager.findLastVisibleItemPosition();
                // With 20 items, a last visible position of 19 triggers loadMore. With no items
                // the position is RecyclerView.NO_POSITION (-1), and -1 >= -1 triggers it too.
                if (!activity.loadingMore && last >= activity.layoutManager.getItemCount() - 1) {
                    activity.loadMore();
                }
                break;
        }
        super.onScrollStateChanged(rv, newState);
    }
}
