/*
 * Opens the user's home page from the mine header, but only for a logged-in account. A signed-out
 * user instead gets a login-expired toast and the login flow.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;

class HeaderHomeAction implements Runnable {

    final MineHeaderView headerView;

    HeaderHomeAction(MineHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void run() {
        // Login is checked before the data, so a signed-out user is sent to log in even when the
        // home link has loaded.
        if (MxAccount.isLogin()) {
            if (headerView.mineData != null && headerView.mineData.home != null && !TextUtils.isEmpty(headerView.mineData.home.url)) {
                Intent intent = new Intent(headerView.activity, MineHomeActivity.class);
                intent.putExtra("url", headerView.mineData.home.url);
                // The home URL and a fromuser flag of true go to MineHomeActivity as extras.
                intent.putExtra("fromuser", true);
                headerView.activity.startActivity(intent);
            } else {
                headerView.activity.openPage("数据加载失败，请下拉刷新进行重试");
            }
        } else {
            Toast.makeText(headerView.activity, "登录信息过期，请重新登录", Toast.LENGTH_SHORT).show();
            MxAccount.login(headerView.activity, "login");
        }
    }
}
