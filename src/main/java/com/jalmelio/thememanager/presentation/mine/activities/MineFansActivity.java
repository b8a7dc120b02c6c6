/*
 * Lists a user's fans by hosting a MineFriendsMainView in the ChannelActivity frame. The user is
 * the one passed in the intent, or the signed-in user if none is given. onCreate sets the layout
 * before super.onCreate and then binds the toolbar, the content and the data in that order,
 * because initData uses both titleView and friendsView.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.mine.view.MineFriendsMainView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

public class MineFansActivity extends ChannelActivity {
	private MineFriendsMainView friendsView;
	private TextView titleView;
	private void initToolbar() {
		titleView = (TextView) findViewById(ResIds.toolbarTitle);
	}

	private void initData() {
		// The default argument is evaluated even when a "uid" extra is present, so auth info for a
		// signed-in user is always needed. Prepending "" turns the int into a String.
		String uid = "" + getIntent().getIntExtra("uid", AccountHelper.getAuthInfo(this).getUser().id);
		String userName = getIntent().getStringExtra("name");

		// A missing "name" extra means the user's own list, which gets a fixed title; otherwise
		// the title is the name plus a suffix.
		if(userName == null) {
			titleView.setText("我的粉丝");
		}else{
			titleView.setText(userName+"的粉丝");
		}
		friendsView.setParams("fans", uid);
	}

	private void initContentViews() {
		NetErrAndLoadView netErrAndLoad = (NetErrAndLoadView) findViewById(ResIds.netErrAndLoad);
		setNetErrAndLoadView(netErrAndLoad);
		friendsView = (MineFriendsMainView) findViewById(ResIds.mainView);
		initChildHost(friendsView, friendsView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		applyTheme();
		// The layout is set before super.onCreate, so it already exists while ChannelActivity's
		// onCreate runs.
		setContentView(LayoutRes.tm_mine_fans_activity);
		super.onCreate(savedInstanceState);

		setPageTag("/mine/fans/");

		initToolbar();
		initContentViews();
		initData();
	}
}
