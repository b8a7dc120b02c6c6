/*
 * Handles a click on the refresh view: it moves the hot tags to their next page, logs a refresh
 * statistics event, and plays the fragment's linearly interpolated refresh animation on the icon
 * inside that view.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

import app.config.ResIds;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class HotTagRefreshClickListener implements View.OnClickListener {

    final SearchWelcomeFragment fragment;
    HotTagRefreshClickListener(final SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.hotTagAdapter.showNextPage();
        MxStatisticsAgent.onEvent("TM_Channel_Search_Hot_Fresh_ZQW");
        fragment.hotRefreshView.findViewById(ResIds.welcomeHotTagRefreshIcon)
                .startAnimation(fragment.getRefreshAnimation());
    }
}
