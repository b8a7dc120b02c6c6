/*
 * Computes a tab padding from the screen width once the tab layout's posted message runs.
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import com.jalmelio.thememanager.utils.DisplayUtils;

class GridTabsLayoutRunnable implements Runnable {

    final GridTabsActivity activity;

    GridTabsLayoutRunnable(GridTabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, a 1080 px screen at density 3 gives 1080/4 - 60 = 210, which is passed
        // through dip2px for both sides.
        int padding = (DisplayUtils.getScreenWidth()/4)- DisplayUtils.dip2px(20.0F);
        GridTabsActivity.setTabPadding(activity.tabLayout,DisplayUtils.dip2px(padding),DisplayUtils.dip2px(padding));
    }
}
