/*
 * Runs the search when the toolbar submit button is tapped, with the same rules as the keyboard
 * search action. An empty box searches the hint word without history and logs it as "pre". Typed
 * text is searched with history and logged as "in". An empty box with no hint only shows a toast.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.text.TextUtils;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

/**
 * 搜索按钮点击监听器
 */
class SubmitClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SubmitClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String keyword = activity.searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            if (activity.searchInput.getHint() != null && !TextUtils.isEmpty(activity.searchInput.getHint().toString())) {
                keyword = activity.searchInput.getHint().toString();
                // Passing false for addHistory keeps the hint word out of the welcome fragment's
                // history.
                activity.performSearch(keyword, false);
                MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", keyword);
                MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "pre");
            }else {
                BaseActivity.showToast(activity, "搜索词不能为空哦");
            }
        } else {
            MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", keyword);
            MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "in");
            activity.performSearch(keyword, true);
        }
    }
}
