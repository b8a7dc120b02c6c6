/*
 * Calls MinePostsFragment.loadMore when dy >= 0, no load is running and the last item is visible.
 * For example, with 20 items, a last visible position of 19 qualifies.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.support.v7.widget.RecyclerView;

class PostsScrollListener extends RecyclerView.OnScrollListener {
    final MinePostsFragment fragment;

    PostsScrollListener(MinePostsFragment minePostsFragment) {
        fragment = minePostsFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!fragment.loading && dy >= 0 && fragment.layoutManager.findLastVisibleItemPosition() >= fragment.layoutManager.getItemCount() - 1) {
            fragment.loadMore();
        }
    }
}
