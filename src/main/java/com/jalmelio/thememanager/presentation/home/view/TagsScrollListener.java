/*
 * Ties image loading and paging of the sub-tag list to its scroll state. While the list is dragged
 * or settling, image work is paused and pendingLoad is set. When it comes to rest, image work
 * resumes if it was paused, and loadMoreSubTags is called when the last visible item is among the
 * last three.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class TagsScrollListener extends RecyclerView.OnScrollListener {
    final TagsMainView mainView;
    TagsScrollListener(TagsMainView view) {
        mainView = view;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if(!mainView.loadingMore && dy < 0) {
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(newState == RecyclerView.SCROLL_STATE_DRAGGING | newState == RecyclerView.SCROLL_STATE_SETTLING) {
            mainView.pendingLoad = true;
            ImageLoader.getInstance().setPauseWork(true);
        } else if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(mainView.pendingLoad) {
                ImageLoader.getInstance().setPauseWork(false);
            }
            mainView.pendingLoad = false;

            // load the next page when close to the end of the list
            if(mainView.subTagsLayoutManager.findLastVisibleItemPosition() >= mainView.subTagsLayoutManager.getItemCount() - 3){
                mainView.loadMoreSubTags();
            }
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
