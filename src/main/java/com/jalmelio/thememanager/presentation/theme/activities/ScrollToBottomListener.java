package com.jalmelio.thememanager.presentation.theme.activities;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.theme.view.MxScrollView;

/**
 * Counts a theme detail page read down to its end, where the recommendations are.
 */
class ScrollToBottomListener implements MxScrollView.OnScrollToBottomListener {
    final ThemeDetailsActivity activity;

    ScrollToBottomListener(ThemeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom() {
        MxStatisticsAgent.onEvent("TM_Theme_ScrollToBottom_XDX");
    }
}
