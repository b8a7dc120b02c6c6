/*
 * Opens the club page from the main mine view, passing the loaded club URL to MineClubActivity. If
 * the mine data or its club link is missing, it shows the load-failure prompt.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;

import com.jalmelio.thememanager.presentation.mine.activities.MineClubActivity;

class MainClubAction implements Runnable {
    final MineMainView mainView;

    MainClubAction(MineMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void run() {
        // No statistics event is logged for this entry, unlike the themes and favorite themes
        // actions.
        if (mainView.data != null && mainView.data.club != null && !TextUtils.isEmpty(mainView.data.club.url)) {
            Intent intent = new Intent(mainView.activity, MineClubActivity.class);
            intent.putExtra("url", mainView.data.club.url);
            mainView.activity.startActivity(intent);
        } else {
            mainView.activity.openPage("数据加载失败，请下拉刷新进行重试");
        }
    }
}
