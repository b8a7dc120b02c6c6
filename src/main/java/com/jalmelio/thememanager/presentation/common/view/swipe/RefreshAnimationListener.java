/*
 * Finishes a RefreshLayout offset animation: it clears the animating flag, snaps contentOffset to
 * the header height or to 0 according to the refreshing state, and requests a layout. When notify
 * is set and the pull passed the trigger height, it shows the refreshing header and calls the
 * refresh listener.
 */
package com.jalmelio.thememanager.presentation.common.view.swipe;

import android.view.animation.Animation;

class RefreshAnimationListener implements Animation.AnimationListener {

    final RefreshLayout refreshLayout;
    final Boolean notify;

    RefreshAnimationListener(RefreshLayout refreshLayout, Boolean notify) {
        this.refreshLayout = refreshLayout;
        this.notify = notify;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        refreshLayout.isAnimating = false;

        if (refreshLayout.isRefreshing) {
            // onLayout places content and header from contentOffset, so this removes any gap left
            // by the integer steps of each animation frame.
            refreshLayout.contentOffset = refreshLayout.headerHeight;
            refreshLayout.requestLayout();
        } else {
            refreshLayout.contentOffset = 0;
            refreshLayout.requestLayout();
        }

        if (notify
                && refreshLayout.isReadyToRefresh
                && refreshLayout.refreshListener != null) {
            refreshLayout.headerView.showRefreshing();
            refreshLayout.refreshListener.onRefresh();
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
