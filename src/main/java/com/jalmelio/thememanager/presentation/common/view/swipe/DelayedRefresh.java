/*
 * Runnable posted with a delay by RefreshLayout.finishRefreshWithMessage; when run, it passes the
 * stored value to updateRefreshing with notify false.
 */
package com.jalmelio.thememanager.presentation.common.view.swipe;

class DelayedRefresh implements Runnable {

    final RefreshLayout refreshLayout;
    final Boolean refreshing;

    DelayedRefresh(RefreshLayout refreshLayout, Boolean refreshing) {
        this.refreshLayout = refreshLayout;
        this.refreshing = refreshing;
    }

    @Override
    public void run() {
        refreshLayout.updateRefreshing(refreshing, false);
    }
}
