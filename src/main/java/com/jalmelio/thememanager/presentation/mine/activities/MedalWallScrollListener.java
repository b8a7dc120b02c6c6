/*
 * Pauses ImageLoader work while the medal wall moves and requests more data when it stops.
 * Dragging or settling sets hasMore to record that a pause happened. At idle, image work resumes
 * only if that flag is set, and the next page is loaded once the last visible row passes a
 * threshold derived from pageIndex. Apart from the super call, onScrolled has no effect.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.jalmelio.sdk.imageloader.ImageLoader;

class MedalWallScrollListener extends RecyclerView.OnScrollListener {

    final MineMedalWallActivity activity;

    MedalWallScrollListener(MineMedalWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (activity.loading || dy <= 0) {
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

                // Trace of the threshold: with 40 items loaded and 40 in the adapter, 40*7/10 is
                // 28, so a request starts once the last visible position is 12 or more.
                int row = activity.layoutManager.findLastVisibleItemPosition();
                int total = activity.layoutManager.getItemCount();
                // An empty next URL blocks the request whatever the scroll position.
                if (!TextUtils.isEmpty(activity.nextPageUrl)
                        && row >= total - activity.pageIndex * 7 / 10) {
                    activity.loadNextPage();
                }
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
