/*
 * When a hot tag is tapped, logs the tag's text and a "hotword" search event, then searches that
 * text without adding it to history.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;

class TagItemClickListener implements FlowTagLayout.OnTagClickListener {

    final SearchWelcomeFragment fragment;

    TagItemClickListener(SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(FlowTagLayout parent, View view, int index) {
        MxStatisticsAgent.onEvent("TM_Channel_Search_Hot_ZQW", "lablename", fragment.hotTagAdapter.getItem(index).toString());
        MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "hotword");
        fragment.activity.performSearch(fragment.hotTagAdapter.getItem(index).toString(), false);
    }

}
