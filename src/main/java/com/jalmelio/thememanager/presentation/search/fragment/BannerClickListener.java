/*
 * Opens a search banner's action when it is tapped and logs a banner click event. The banner field
 * of the SearchTagPOJO is cast to ActionTarget and handed to handleTarget on the fragment's
 * activity.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

import app.theme.callback.ActionTarget;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class BannerClickListener implements View.OnClickListener {

    final SearchWelcomeFragment fragment;
    final SearchTagPOJO banner;

    BannerClickListener(SearchWelcomeFragment fragment, SearchTagPOJO banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.handleTarget((ActionTarget) banner.banner);
        MxStatisticsAgent.onEvent("TM_H5_Search_Click_BLY");
    }
}
