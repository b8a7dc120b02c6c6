/*
 * Drives paging and image-load pausing for the comment list. While the list is dragged or settling
 * it pauses the shared ImageLoader and sets the activity's isDragging flag; when the list comes to
 * rest it resumes image work and, if no load is running and the last item is visible, calls
 * loadMore.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;
import com.jalmelio.thememanager.utils.LogUtils;

class CommentScrollListener extends RecyclerView.OnScrollListener {
    final ThemeCommentActivity activity;

    CommentScrollListener(ThemeCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LogUtils.debug(ThemeCommentActivity.TAG, "addOnScrollListener()");
        super.onScrolled(recyclerView, dx, dy);
        if (!activity.isLoading) {
            if (dy < 0) {
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (activity.isDragging) {
                    // Resumes image work only when this listener paused it, as recorded in
                    // isDragging.
                    ImageLoader.getInstance().setPauseWork(false);
                }
                activity.isDragging = false;

                // Example: with 20 items, a last visible position of 19 meets 19 >= 20 - 1 and
                // requests the next page.
                if (!activity.isLoading && activity.layoutManager.findLastVisibleItemPosition() >= activity.layoutManager.getItemCount() - 1) {
                    activity.loadMore();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                activity.isDragging = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
        }
        super.onScrollStateChanged(recyclerView, scrollState);
    }
}
