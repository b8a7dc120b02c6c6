/*
 * Opens the personal themes list from the mine header, passing the loaded themes URL to
 * MineThemesActivity and logging a statistics event. Missing data leads to the load-failure
 * prompt.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineThemesActivity;

/**
 * 个人主题
 */
class HeaderThemesAction implements Runnable {
    final MineHeaderView headerView;

    HeaderThemesAction(MineHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // A null data object, a null themes entry or an empty URL all fall to the else branch, so
        // the url extra is only set from a value that passed the emptiness check.
        if (headerView.mineData != null && headerView.mineData.themes != null && !TextUtils.isEmpty(headerView.mineData.themes.url)) {
            MxStatisticsAgent.onEvent("TM_Mine_Theme_ZQW");
            Intent intent = new Intent(headerView.activity, MineThemesActivity.class);
            intent.putExtra("url", headerView.mineData.themes.url);
            headerView.activity.startActivity(intent);
        } else {
            headerView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
