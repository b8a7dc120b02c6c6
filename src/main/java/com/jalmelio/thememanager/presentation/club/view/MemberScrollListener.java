/*
 * Starts loading the next member page once the user scrolls to within three items of the end. The
 * loading flag stops a second request while one is pending.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.support.v7.widget.RecyclerView;

class MemberScrollListener extends RecyclerView.OnScrollListener {
    final ClubMemberMainView memberView;

    MemberScrollListener(ClubMemberMainView clubMemberMainView) {
        this.memberView = clubMemberMainView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy >= 0 skips upward scrolls. Zero also passes, which RecyclerView reports when the
        // visible range changes after a layout.
        if (!memberView.loading && dy >= 0) {
            // Example: with 30 items, a last visible position of 27 or more triggers a load.
            if (memberView.layoutManager.findLastVisibleItemPosition() >= (memberView.layoutManager.getItemCount() - 3)) {
                memberView.loadNextPage();
            }
        }
    }
}
