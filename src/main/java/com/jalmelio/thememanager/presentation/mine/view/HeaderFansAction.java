/*
 * Opens the fans list from the mine header when the loaded data carries a fans link, logging a
 * statistics event first. Otherwise it shows a load-failure prompt asking the user to pull down
 * and refresh.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineFansActivity;

/**
 * 粉丝
 */
class HeaderFansAction implements Runnable {
    final MineHeaderView headerView;

    HeaderFansAction(MineHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // The three checks cover header data that has not loaded yet; only the presence of the URL
        // is tested, and it is not put on the intent.
        if (headerView.mineData != null && headerView.mineData.fans != null && !TextUtils.isEmpty(headerView.mineData.fans.url)) {
            MxStatisticsAgent.onEvent("TM_Mine_Fans_ZQW");
            Intent intent = new Intent(headerView.activity, MineFansActivity.class);
            headerView.activity.startActivity(intent);
        } else {
            headerView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
