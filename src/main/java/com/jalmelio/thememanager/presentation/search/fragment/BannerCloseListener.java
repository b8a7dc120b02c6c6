/*
 * Dismisses a search banner: it saves the banner's id under DisAllowShowSearchBannerId in the
 * tm_configure preferences, logs a close event, and hides the fragment's banner stub.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.search.pojo.SearchTagPOJO;

class BannerCloseListener implements View.OnClickListener {

    final SearchWelcomeFragment fragment;
    final SearchTagPOJO banner;

    BannerCloseListener(SearchWelcomeFragment fragment, SearchTagPOJO banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("tm_configure", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only one id is stored under this key, so closing a different banner replaces the earlier
        // id.
        editor.putString("DisAllowShowSearchBannerId", banner.banner.id);
        editor.apply();
        MxStatisticsAgent.onEvent("TM_H5_Search_Close_BLY");
        fragment.bannerStub.setVisibility(View.GONE);
    }
}
