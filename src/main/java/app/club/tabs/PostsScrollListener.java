/*
 * Drives paging and cancels pending refreshes for PostsTabFragment's list. Each scroll records the
 * first visible position for refresh's delay. It requests the next page when no request is
 * loading, the list isn't moving up and the last item is visible; with 20 items, for example, last
 * visible position 19 ≥ 19 triggers it. A drag drops the pending scroll-to-top refresh.
 */
package app.club.tabs;

import android.support.v7.widget.RecyclerView;

class PostsScrollListener extends RecyclerView.OnScrollListener {
    final PostsTabFragment owner;

    PostsScrollListener(PostsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
        super.onScrolled(recyclerView, dx, dy);
        owner.scrollOffset = owner.layoutManager.findFirstVisibleItemPosition();
        if (!owner.loading
                && dy >= 0
                && owner.layoutManager.findLastVisibleItemPosition() >= owner.layoutManager.getItemCount() - 1)
            owner.loadNextPage();
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState ) {
        super.onScrollStateChanged(recyclerView, newState);
        // 1 is RecyclerView's dragging state: a user drag overrides the smooth scroll, so the
        // delayed reload is cancelled.
        if (newState == 1) {
            owner.scrollPending = false;
            owner.handler.removeCallbacksAndMessages(null);
        }
    }

}
