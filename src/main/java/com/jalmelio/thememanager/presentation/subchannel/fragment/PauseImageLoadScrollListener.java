/*
 * Pauses image loading while the grid is dragged or settling and resumes it when scrolling stops.
 * At that point it also checks whether the last visible item is near the end and asks the fragment
 * for the next page.
 */
package com.jalmelio.thememanager.presentation.subchannel.fragment;

import android.support.v7.widget.RecyclerView;

import com.jalmelio.sdk.imageloader.ImageLoader;

class PauseImageLoadScrollListener extends RecyclerView.OnScrollListener {
    final GridListFragment fragment;

    PauseImageLoadScrollListener(GridListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        super.onScrolled(recyclerView, dx, dy);

    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // The loader is resumed only after a drag or settle paused it, so an idle event
                // with no scroll before it leaves the loader as it is.
                if (fragment.isScrolling)
                    ImageLoader.getInstance().setPauseWork(false);
                fragment.isScrolling = false;
                // The margin is 30% of a page. With pageItemCount 20 it is 20*3/10 = 6, so loading
                // starts once findLastVisibleItemPosition() reaches getItemCount() - 6.
                if (fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - fragment.pageItemCount * 3 / 10) {
                    // loadNextPage starts no request when nextUrl is empty or a page is in flight,
                    // so repeated idle events near the end start at most one.
                    fragment.loadNextPage();
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                // isScrolling records that the loader was paused here.
                fragment.isScrolling = true;
                ImageLoader.getInstance().setPauseWork(true);
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
