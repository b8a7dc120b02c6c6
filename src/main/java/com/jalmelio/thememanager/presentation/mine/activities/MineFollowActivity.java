/*
 * Lists the users a given user follows, by hosting a MineFriendsMainView in the ChannelActivity
 * frame. The user comes from the intent or defaults to the signed-in user. onCreate sets the
 * layout before super.onCreate, then binds the toolbar and content views before initData, which
 * fills in both.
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

public class MineFollowActivity extends ChannelActivity {
	private MineFriendsMainView friendsView;
	private TextView titleView;
	private void initToolbar() {
		titleView = (TextView) findViewById(ResIds.toolbarTitle);
	}

	private void initData() {
		// The default argument is evaluated even when "uid" is supplied, so a signed-in user's
		// auth info is always needed. The int is turned into a String by concatenation.
		String uid = "" + getIntent().getIntExtra("uid", AccountHelper.getAuthInfo(this).getUser().id);
		// "follows" selects the followed-users list in the shared friends view.
		friendsView.setParams("follows", uid);
		String userName = getIntent().getStringExtra("name");
		// A missing "name" extra means the user's own list, which gets a fixed title; otherwise
		// the name is prefixed to the title.
		if(userName == null) {
			titleView.setText("我的关注");
		}else{
			titleView.setText(userName+"的关注");
		}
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
		setContentView(LayoutRes.tm_mine_follow_activity);
		super.onCreate(savedInstanceState);

		setPageTag("/mine/follow/");
		initToolbar();
		initContentViews();
		initData();
	}
}
