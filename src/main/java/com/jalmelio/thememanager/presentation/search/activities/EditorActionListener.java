/*
 * Handles the keyboard's search action on the search box. An empty box falls back to the hint
 * word, which is searched without being added to history and logged as a "pre" search. Typed text
 * is logged as "out" and searched with history. An empty box with no hint only shows a toast.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class EditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    EditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; returning false for any other action leaves it to
        // the text view's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.searchInput.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                if (activity.searchInput.getHint() != null && !TextUtils.isEmpty(activity.searchInput.getHint().toString())) {
                    keyword = activity.searchInput.getHint().toString();
                    activity.performSearch(keyword, false);
                    MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", keyword);
                    MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "pre");
                }else {
                    BaseActivity.showToast(activity, "搜索词不能为空哦");
                }
            } else {
                MxStatisticsAgent.onEvent("TM_Channel_Search_Done_XDX", "keyword", keyword);
                MxStatisticsAgent.onEvent("TM_Channel_Search_Ways_LHC", "way", "out");
                activity.performSearch(keyword, true);
            }
            // True is returned even when only the toast was shown, so the search action counts as
            // handled in every branch.
            return true;
        }
        return false;
    }
}
