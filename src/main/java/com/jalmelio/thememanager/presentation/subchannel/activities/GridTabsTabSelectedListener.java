package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.support.design.widget.TabLayout;

class GridTabsTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final GridTabsActivity activity;

    GridTabsTabSelectedListener(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {

    }

    /**
     * Of the three callbacks only c acts, moving the pager to the index tab.c() returns.
     */
    @Override
    public void c(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.c());
    }

}
