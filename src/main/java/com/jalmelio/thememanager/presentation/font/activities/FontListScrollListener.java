/*
 * Pauses image loading while the list is dragged or flinging, and requests the next page once the
 * list stops near its end. It shares isScrolling and layoutManager with FontListActivity and
 * triggers its loadNextPage.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

/**
 * 字体列表 滚动监听
 */
class FontListScrollListener extends RecyclerView.OnScrollListener {

    final FontListActivity activity;

    FontListScrollListener(FontListActivity activity) {

        this.activity = activity;
    }


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

        if (!activity.isLoadingMore && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        if (newState == RecyclerView.SCROLL_STATE_SETTLING || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // 滑动中
            activity.isScrolling = true;
            // Image work is paused during dragging and settling, and is resumed only on the idle
            // state that follows.
            ImageLoader.getInstance().setPauseWork(true);

        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 滚动结束
            if (activity.isScrolling) ImageLoader.getInstance().setPauseWork(false);
            activity.isScrolling = false;

            final int lastItemNo = activity.layoutManager.findLastVisibleItemPosition();
            final int totalCount = activity.layoutManager.getItemCount();
            // Counts as near the end within the last three items: with 20 items, a last visible
            // position of 17 to 19 at rest requests the next page, while 16 does not.
            if (lastItemNo >= totalCount - 3) {
                // 执行加载更多；
                activity.loadNextPage();
            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}
