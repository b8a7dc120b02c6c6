package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.design.widget.TabLayout;

class GridTabsTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final GridTabsActivity activity;

    GridTabsTabSelectedListener(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Of the three callbacks only onTabSelected acts, moving the pager to the index tab.getPosition() returns.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
    }

}
