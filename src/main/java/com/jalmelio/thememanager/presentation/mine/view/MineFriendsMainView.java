/*
 * Shows a pull-to-refresh list of users, either fans, follows or theme downloaders, with paging.
 * setParams stores the list type and a parameter and loads at once, and selectPage(0) loads again.
 * For fans and follows the parameter is a user id passed to UserApi, and results go to
 * FriendsSubscriber. For theme_down_users the same string is fetched directly as a URL into
 * FriendsRefreshSubscriber. loadMore fetches nextPageUrl into FriendsLoadMoreSubscriber.
 * nextPageUrl, loadingMore and hasMore are package-visible and never set from a response in this
 * class.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import rx.Observable;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.mine.adapter.FriendsListAdapter;

import com.jalmelio.thememanager.presentation.club.view.ListDividerDecoration;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;

public class MineFriendsMainView extends RefreshLayout
		implements RefreshLayout.OnRefreshListener, ChildViewHost {
	private String type;
	static String TAG = "com.jalmelio.thememanager.presentation.mine.view.MineFriendsMainView";
	
	private RecyclerView recyclerView;
	private String userId;
	LinearLayoutManager layoutManager;
	FriendsListAdapter adapter;
	ChildViewListener childViewListener;
	String nextPageUrl;
	boolean loadingMore = false;
	boolean hasMore;
	Context context;
	public MineFriendsMainView(Context context) {
		this(context, null);
	}

	public MineFriendsMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		initListeners();
	}

	private void initListeners() {
		setOnRefreshListener(this);
		recyclerView.addOnScrollListener(new FriendsScrollListener(this));
	}

	private void initViews() {
		adapter = new FriendsListAdapter(context);
		layoutManager = new LinearLayoutManager(context);

		recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);
		
		// Adds a divider decoration between list rows, built with the value 1.
		recyclerView.addItemDecoration(new ListDividerDecoration(context, 1));
	}

	/**
	 * type must be set by setParams first: if selectPage(0) comes earlier, type.equals throws on a
	 * null type.
	 */
	private void loadData() {
		Observable<MineFriendsListPOJO> request = null;

		if (type.equals("fans")) {
			request = UserApi.getFans(userId);
		} else if (type.equals("follows")) {
			request = UserApi.getFollows(userId);
		} else if (type.equals("theme_down_users")) {
			getThemeDownUsers();
		}
		// request is also null for any unrecognised type, and then nothing is loaded.
		if (request != null) {
			request.subscribe(new FriendsSubscriber(this));
		}
	}
	@Override
	public void setOnChildViewListener(ChildViewListener childViewListener) {
		this.childViewListener = childViewListener;
	}

	@Override
	public void selectPage(int page) {
		if (page == 0) {
			loadData();
		}
	}

	/**
	 * params is a user id for fans and follows, but for theme_down_users it is used as the request
	 * URL itself.
	 */
	public void setParams(String type, String params) {
		this.type = type;
		this.userId = params;
		loadData();
	}

	@Override
	public void onRefresh() {
		// A pull only ends the refresh indicator with a message, passing false and 500. It does
		// not fetch the list again.
		finishRefreshWithMessage(false, "刷新成功", 500);
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {
		// A null or empty next-page URL ends paging quietly, without resetting the footer or
		// setting loadingMore.
		if (TextUtils.isEmpty(nextPageUrl)) {
			return;
		}
		adapter.resetFooter();
		// loadingMore is raised before the request, and nothing in this class clears it.
		loadingMore = true;
		ApiRequest.get(nextPageUrl, MineFriendsListPOJO.class).subscribe(new FriendsLoadMoreSubscriber(this));
	}
	private void getThemeDownUsers() {
		ApiRequest.get(userId, MineFriendsListPOJO.class).subscribe(new FriendsRefreshSubscriber(this));
	}

}
