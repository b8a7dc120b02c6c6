/*
 * Opens the favorite themes list from the main mine view with the loaded URL, logging a statistics
 * event. Missing data leads to the refresh prompt.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineFavThemesActivity;

class MainFavThemesAction implements Runnable {
    final MineMainView mainView;

    MainFavThemesAction(MineMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        if ((mainView.data != null) && (mainView.data.favoriteThemes != null) && !TextUtils.isEmpty(mainView.data.favoriteThemes.url)) {
            Intent intent = new Intent(mainView.activity, MineFavThemesActivity.class);
            intent.putExtra("url", mainView.data.favoriteThemes.url);
            // The event is logged after the intent is built and just before the activity starts,
            // so it is only sent on the success path.
            MxStatisticsAgent.onEvent("TM_Mine_Fav_Theme_ZQW");
            mainView.activity.startActivity(intent);
        } else {
            mainView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
