/*
 * Drives the medal activity's toolbar and paging from RecyclerView scroll events. onScrolled
 * toggles the title view and app bar colour by position: hidden at the very top, shown at the
 * bottom, and in between shown over a solid colour once the first visible item is past position 0.
 * onScrollStateChanged pauses image loading while dragging or settling, resumes it when idle, and
 * when idle near the end asks the activity to load more.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmelio.sdk.imageloader.ImageLoader;

import app.config.ColorIds;

class MedalScrollListener extends RecyclerView.OnScrollListener {
    final MineMedalActivity activity;

    MedalScrollListener(MineMedalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Despite its name this is the position of the first visible item, which is -1 when none
        // is visible; -1 matches neither branch below and leaves the bar unchanged.
        int visibleCount = activity.layoutManager.findFirstVisibleItemPosition();
        // canScrollVertically(-1) is false when the list is at its top, and canScrollVertically(1)
        // is false at its bottom.
        if (!recyclerView.canScrollVertically(-1)) {
            activity.titleView.setVisibility(View.GONE);
        } else if (!recyclerView.canScrollVertically(1)) {
            activity.titleView.setVisibility(View.VISIBLE);
        } else {
            if (visibleCount > 0) {
                activity.appBarLayout.setBackgroundColor(activity.getResources().getColor(ColorIds.tm_mine_main_leveltoob_bg));
                activity.titleView.setVisibility(View.VISIBLE);
            } else if (visibleCount == 0) {
                activity.appBarLayout.setBackgroundColor(activity.getResources().getColor(ColorIds.transparent));
                activity.titleView.setVisibility(View.GONE);
            }
        }
        if(activity.requested){
            return;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resumes image work only if the list had been moving, so repeated idle states
                // make no extra call.
                if (activity.isLoading) {
                    ImageLoader.getInstance().setPauseWork(false);
                }
                activity.isLoading = false;
                int lastVisibleItem = activity.layoutManager.findLastVisibleItemPosition();
                int totalItemCount = activity.layoutManager.getItemCount();
                // Loads more when the last visible item is within 70% of the last page size from
                // the end, e.g. pageIndex 20 and 100 items trigger at position 86 or later.
                if (lastVisibleItem >= totalItemCount - activity.pageIndex * 7 / 10) {
                    // true is passed only when fewer than 9 items are loaded, e.g. 8 items give
                    // loadData(true).
                    activity.loadData(totalItemCount >= 9 ? false : true);
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                activity.isLoading = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                activity.isLoading = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
