/*
 * Opens the follow list from the mine header when the loaded data has a follow link, logging a
 * statistics event first. When the data is absent it asks the user to pull down and refresh
 * instead.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineFollowActivity;

class HeaderFollowAction implements Runnable {
    final MineHeaderView headerView;

    HeaderFollowAction(MineHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // MineFollowActivity is started without the follow URL; the check only decides between
        // opening the list and showing the prompt.
        if (headerView.mineData != null && headerView.mineData.follow != null && !TextUtils.isEmpty(headerView.mineData.follow.url)) {
            MxStatisticsAgent.onEvent("TM_Mine_Follow_ZQW");
            Intent intent = new Intent(headerView.activity, MineFollowActivity.class);
            headerView.activity.startActivity(intent);
        } else {
            headerView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
