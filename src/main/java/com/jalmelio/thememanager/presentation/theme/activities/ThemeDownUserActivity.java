/*
 * Lists the users who downloaded a theme by passing an id from the intent to MineFriendsMainView
 * under the theme_down_users key. The title uses the name extra, falling back to a fixed caption
 * when it is empty.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.mine.view.MineFriendsMainView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class ThemeDownUserActivity extends ChannelActivity {
    private TextView titleView;

    private MineFriendsMainView friendsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // applyTheme and setContentView run before super.onCreate; initTitle and initViews must
        // precede loadUsers, which writes titleView and friendsView.
        applyTheme();
        setContentView(LayoutRes.tm_theme_down_user_activity);
        super.onCreate(savedInstanceState);
        initTitle();
        initViews();
        loadUsers();
    }

    private void initTitle() {
        titleView = (TextView) findViewById(ResIds.toolbarTitle);
    }

    private void loadUsers() {
//        传递参数
        String url = getIntent().getStringExtra("uid");
        String name = getIntent().getStringExtra("name");
//        判断数据是否为空，显示为空或不为空的数据
        if (TextUtils.isEmpty(name)) {
            titleView.setText("下载该主题的人");
        } else {
            titleView.setText(name);
        }
        friendsView.setParams("theme_down_users", url);
    }

    private void initViews() {
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        friendsView = (MineFriendsMainView) findViewById(ResIds.mainView);
        initChildHost(friendsView, friendsView);
    }
}
