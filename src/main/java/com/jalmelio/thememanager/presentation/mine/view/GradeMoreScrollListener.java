/*
 * Pauses image loading while the grade list moves and requests the next page once scrolling stops
 * at the end of the list. It shares MineGradeMoreMainView's loadingMore, hasMore and layoutManager
 * with GradeMoreNextPageSubscriber, which clears loadingMore when a page request finishes.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class GradeMoreScrollListener extends RecyclerView.OnScrollListener {

    final MineGradeMoreMainView gradeMoreView;

    GradeMoreScrollListener(MineGradeMoreMainView gradeMoreView) {
        super();
        this.gradeMoreView = gradeMoreView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!gradeMoreView.loadingMore && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // States 1 and 2 are RecyclerView dragging and settling. Here hasMore records that loading
        // was paused, so the idle branch resumes it once and then resets the flag.
        if (newState == 1 || newState == 2) {
            gradeMoreView.hasMore = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if (newState == 0) {
            if (gradeMoreView.hasMore) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            gradeMoreView.hasMore = false;
            // Loads more only when idle, with no request running and the last item visible; e.g.
            // with 20 items, a last visible position of 19 is at least 20 - 1, so loadMore runs.
            if (!gradeMoreView.loadingMore && gradeMoreView.layoutManager.findLastVisibleItemPosition() >= gradeMoreView.layoutManager.getItemCount() - 1) {
                gradeMoreView.loadMore();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }

}
