/*
 * Pauses ImageLoader work while the post list drags or settles and resumes it at idle only if it
 * was paused, as hasMore records. At idle, it requests the next page when the last item is visible
 * and no load is marked in progress. Apart from the super call, onScrolled has no effect.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class MinePostScrollListener extends RecyclerView.OnScrollListener {

    final MinePostActivity activity;

    MinePostScrollListener(MinePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (activity.loading || dy >= 0) {
            return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                activity.hasMore = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;

            case RecyclerView.SCROLL_STATE_IDLE:
                if (activity.hasMore) {
                    ImageLoader.getInstance().setPauseWork(false);
                }
                activity.hasMore = false;

                // With 25 items, only a last visible position of 24 triggers loading. With no
                // items, the position is -1 and the total minus 1 is also -1, so the check passes.
                int row = activity.layoutManager.findLastVisibleItemPosition();
                int total = activity.layoutManager.getItemCount();
                // 滑动到最后一行时，开始加载分页
                if (!activity.loading && row >= total - 1) {
                    // MinePostsSubscriber clears the loading flag, which this check reads to skip
                    // repeat requests.
                    activity.loadNextPage();
                }
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
