package com.jalmelio.thememanager.presentation.local;

import android.support.design.widget.TabLayout;

import com.jalmelio.thememanager.utils.LogUtils;

/**
 * Only onTabSelected reacts to a tap. It moves the pager to the tab's position and logs it.
 */
class TabSelectListener implements TabLayout.OnTabSelectedListener {
    final LocalActivity activity;

    TabSelectListener(LocalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tabItem) {
        // Tab positions and pager pages match one to one, because both are built from
        // LocalType.values().
        activity.viewPager.setCurrentItem(tabItem.getPosition());
        LogUtils.log(activity.tag, "点击了-》" + tabItem.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tabItem) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tabItem) {

    }
}
