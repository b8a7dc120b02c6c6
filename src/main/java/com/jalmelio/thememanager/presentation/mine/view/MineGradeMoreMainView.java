/*
 * Shows a refreshable list of grade tasks that loads only for the "growth_detail" type. That load
 * uses the current account token. setData and selectPage(0) both go through loadData. loadMore
 * either ends paging with a toast or fetches the next page, and onRefresh only closes the refresh
 * indicator.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Toast;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeMoreListPOJO;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.mine.adapter.GradeTaskAdapter;

/**
 * Refreshable list of grade tasks. setData picks the source, and results arrive through
 * GradeMoreSubscriber and GradeMoreNextPageSubscriber.
 */
public class MineGradeMoreMainView extends RefreshLayout
		implements RefreshLayout.OnRefreshListener, ChildViewHost {
	private String type;
	static String TAG = "com.jalmelio.thememanager.presentation.mine.view.MineGradeMoreMainView";
	
	private RecyclerView recyclerView;
	LinearLayoutManager layoutManager;
	GradeTaskAdapter adapter;
	ChildViewListener childViewListener;
	String nextPageUrl;
	boolean loadingMore = false;
	boolean hasMore;
	Context context;
	public MineGradeMoreMainView(Context context) {
		this(context, null);
	}

	public MineGradeMoreMainView(Context context, AttributeSet attrs) {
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
		// A scroll listener is given this view, from which it can call loadMore.
		recyclerView.addOnScrollListener(new GradeMoreScrollListener(this));
	}

	private void initViews() {
		adapter = new GradeTaskAdapter(context);
		layoutManager = new LinearLayoutManager(context);

		recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(layoutManager);
	}

	private void loadData() {
	// type must be set by setData first: if selectPage(0) comes earlier, type.equals throws on a
	// null type. Any type other than growth_detail loads nothing.
	if(type.equals("growth_detail")){
		 UserApi.getGradeMoreList(MxAccount.getToken()).subscribe(new GradeMoreSubscriber(this));
	}else{
		return;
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

	public void setData(String type) {
		this.type = type;
		loadData();
	}

	@Override
	public void onRefresh() {
		// A pull only ends the refresh indicator with a message. It does not fetch again.
		finishRefreshWithMessage(false, "刷新成功", 500);
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {
		if (TextUtils.isEmpty(nextPageUrl)) {
			// When no next-page URL is known, the footer is hidden and the user is told there is
			// no more, each time loadMore is reached.
			adapter.setShowFooter(false);
			Toast.makeText(context, "木有更多了", Toast.LENGTH_SHORT).show();
			return;
		}
		// loadingMore is raised before the request, and this class never lowers it.
		loadingMore = true;
		ApiRequest.get(nextPageUrl, GradeMoreListPOJO.class).subscribe(new GradeMoreNextPageSubscriber(this));
	}
}
