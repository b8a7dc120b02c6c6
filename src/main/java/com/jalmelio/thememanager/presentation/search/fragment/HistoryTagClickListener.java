/*
 * Runs a search from a tapped history tag. It reads that position's item from the fragment's
 * history adapter, logs two statistics events for the keyword and for the history route, and hands
 * the item's text to the search activity.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.flowtag.FlowTagLayout;

class HistoryTagClickListener implements FlowTagLayout.OnTagClickListener {

    final SearchWelcomeFragment fragment;
    HistoryTagClickListener(final SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagClick(final FlowTagLayout parent, final View view, final int position) {
        final Object item = fragment.historyTagAdapter.getItem(position);
        // A position with no item ends the tap with no logging and no search.
        if (item == null) {
            return;
        }
        MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", item.toString());
        MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "history");
        fragment.activity.performSearch(item.toString(), true);
    }
}
