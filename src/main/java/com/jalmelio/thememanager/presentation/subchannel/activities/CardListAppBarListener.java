/*
 * Shows or hides the title of a CardListActivity as its app bar collapses, reading the activity's
 * appBar, toolbar, headerView and titleView directly. Every offset change also logs the heights it
 * compares.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.design.widget.AppBarLayout;
import android.view.View;

import com.jalmelio.thememanager.utils.LogUtils;

/**
 * The state listener for {@link AppBarLayout}
 */

class CardListAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    final CardListActivity activity;

    CardListAppBarListener(CardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        LogUtils.log(CardListActivity.TAG, "mAppBarLayout.getHeight() = " + activity.appBar.getHeight());
        LogUtils.log(CardListActivity.TAG, "mToolBar.getHeight() = " + activity.toolbar.getHeight());
        LogUtils.log(CardListActivity.TAG, "verticalOffset = " + verticalOffset);
        LogUtils.log(CardListActivity.TAG, "mToolBar.getMeasuredHeight() = " + activity.toolbar.getMeasuredHeight());
        // && binds tighter than ||, so the title shows when the bar is only toolbar-high with
        // headerView GONE, or when scrolled past the toolbar. For example, a measured height of
        // 168 and an offset of -200 give -200 < -168, so the title is visible.
        if (activity.appBar.getHeight() == activity.toolbar.getHeight() && activity.headerView.getVisibility() == View.GONE ||
                verticalOffset < -activity.toolbar.getMeasuredHeight()) {
            activity.titleView.setVisibility(View.VISIBLE);
        } else {
            activity.titleView.setVisibility(View.GONE);
        }
    }
}
