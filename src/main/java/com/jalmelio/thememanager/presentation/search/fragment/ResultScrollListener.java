/*
 * Pauses image loading while the result list is dragged or settling, and resumes it when the list
 * goes idle. On idle it also asks SearchResultFragment for the next page once the last visible
 * item is near the end of the list.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class ResultScrollListener extends RecyclerView.OnScrollListener {

    final SearchResultFragment fragment;

    ResultScrollListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(!fragment.loading && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING: {
                //暂停加载图片
                fragment.imageWorkPaused = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
            }
            case RecyclerView.SCROLL_STATE_IDLE: {
                //恢复加载图片
                if (fragment.imageWorkPaused) {
                    // Loading resumes only if this listener paused it, so an idle state with no
                    // scrolling before it leaves the image loader alone.
                    ImageLoader.getInstance().setPauseWork(false);
                }
                fragment.imageWorkPaused = false;

                // Preloads when the last visible position reaches the item count minus three
                // quarters of a page; for example, 60 items with itemCount 20 trigger at position
                // 45.
                if (fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - fragment.itemCount * 3 / 4) {
                    if (fragment.hasMore) {
                        fragment.loadMore();
                    }
                }
                break;
            }
        }

        super.onScrollStateChanged(recyclerView, newState);
    }
}
