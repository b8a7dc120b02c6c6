/*
 * Finishes the scroll-to-top refresh that PostsTabFragment.refresh schedules. It reloads only if
 * scrollPending is still set, because a drag or onPause clears it, and clears it afterward so
 * refresh can schedule again.
 */
package app.club.tabs;

class DelayedRefreshTask implements Runnable {
    final PostsTabFragment owner;

    DelayedRefreshTask(PostsTabFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.scrollPending) {
            if (owner.refreshLayout != null)
                owner.refreshLayout.animateRefreshing(true, true, true);
            owner.reloadData();
            owner.scrollPending = false;
        }
    }
}
