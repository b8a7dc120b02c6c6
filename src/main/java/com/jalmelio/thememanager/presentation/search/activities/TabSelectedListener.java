/*
 * Moves the result pager to a tapped tab and logs the tab's trimmed text as the event's "way"
 * value; unselecting and reselecting a tab do nothing.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.support.design.widget.TabLayout;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.LinkedHashMap;

class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final SearchActivity activity;

    TabSelectedListener(SearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.viewPager.setCurrentItem(tab.getPosition());
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // tab.getText() must be non-null here, otherwise the toString call throws.
        map.put("way",tab.getText().toString().trim());
        MxStatisticsAgent.onEvent("TM_Channel_Search_Click_ZQW", map);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
