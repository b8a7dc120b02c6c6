/*
 * Opens the personal themes list from the main mine view with the loaded themes URL and logs a
 * statistics event. Missing data leads to the refresh prompt.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineThemesActivity;

/**
 * 个人主题
 */
class MainThemesAction implements Runnable {
    final MineMainView mainView;

    MainThemesAction(MineMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        if (mainView.data != null && mainView.data.themes != null && !TextUtils.isEmpty(mainView.data.themes.url)) {
            // This uses the same event name as HeaderThemesAction, so taps from both entries are
            // recorded under one event.
            MxStatisticsAgent.onEvent("TM_Mine_Theme_ZQW");
            Intent intent = new Intent(mainView.activity, MineThemesActivity.class);
            intent.putExtra("url", mainView.data.themes.url);
            mainView.activity.startActivity(intent);
        } else {
            mainView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
