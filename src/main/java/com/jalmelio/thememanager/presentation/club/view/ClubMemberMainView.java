/*
 * Shows a pull-to-refresh grid of club members with paged loading. loadData stores the first-page
 * URL, resizes the grid's span count and requests that page. A scroll listener and subscriber
 * objects, each given this view, take part in the loading. loadNextPage follows nextUrl until it
 * is empty, then shows an end-of-list footer. The view is inflated first, because onFinishInflate
 * builds the adapter and layout manager that every other method uses.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.club.pager.ClubMemberAdapter;
import app.theme.callback.ActionHandler;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;

import com.jalmelio.thememanager.presentation.club.pojo.ClubMemberListPOJO;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.utils.LogUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

public class ClubMemberMainView extends RefreshLayout implements ChildViewHost, RefreshLayout.OnRefreshListener {

	static final String TAG = ClubMemberMainView.class.getName();

	ClubMemberAdapter adapter;
	NpaGridLayoutManager layoutManager;
	ChildViewListener childViewListener;

	private String url;

	private Context viewContext;
	private RecyclerView listView;
	/**
	 * Set only when the context itself is an ActionHandler; otherwise it stays null.
	 */
	private ActionHandler activity;

	public ClubMemberMainView(Context context) {
		this(context, null);
	}

	/**
	 * Does nothing until a URL has been given through loadData.
	 */
	private void loadFirstPage() {
		if (url == null) {
			return;
		}
		LogUtils.log(TAG,"onInit: " + url);
		ApiRequest.get(url, ClubMemberListPOJO.class).subscribe(new MemberInitSubscriber(this));
	}

	/**
	 * Set to true as each next-page request starts; the code shown never clears it.
	 */
	boolean loading = false;
	String nextUrl;

	/**
	 * An empty or null nextUrl ends paging with a footer message. Otherwise the footer is reset
	 * and the next page is requested.
	 */
	final void loadNextPage() {
		if (TextUtils.isEmpty(nextUrl)) {
			adapter.showFooterMessage("木有更多了");
			return;
		}
		adapter.resetFooter();
		loading = true;
		ApiRequest.get(nextUrl, ClubMemberListPOJO.class).subscribe(new MemberMoreSubscriber(this));
	}

	public int getSpanCount() {
		return adapter.getSpanCount();
	}

	/**
	 * initViews must run before bindListeners, because the scroll listener is added to the list
	 * view that initViews finds.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		bindListeners();
	}

	@Override
	public void setOnChildViewListener(ChildViewListener childViewListener) {
		this.childViewListener = childViewListener;
	}

	public ClubMemberMainView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewContext = context;
		if (context instanceof ActionHandler) {
			activity = (ActionHandler) context;
		}
	}

	private void bindListeners() {
		setOnRefreshListener(this);
		listView.addOnScrollListener(new MemberScrollListener(this));
	}

	/**
	 * The adapter, layout manager and span lookup share one span count taken from the adapter. A
	 * divider decoration is added.
	 */
	private void initViews() {
		adapter = new ClubMemberAdapter(viewContext);
		layoutManager = new NpaGridLayoutManager(viewContext, adapter.getSpanCount());
		layoutManager.setSpanSizeLookup(new MemberSpanSizeLookup(this));

		listView = (RecyclerView) findViewById(ResIds.listContainer);
		listView.setAdapter(adapter);
		listView.setLayoutManager(layoutManager);
		listView.addItemDecoration(new ListDividerItemDecoration(viewContext, 1));
	}

	/**
	 * Sets headerPos as the span count on both the adapter and the layout manager, then redraws
	 * all items so the cells take the new span.
	 */
	public void ensureHeaderAt(int headerPos) {
		adapter.setSpanCount(headerPos);
		layoutManager.setSpanCount(headerPos);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Only page 0 triggers a first-page load; other positions are ignored.
	 */
	@Override
	public void selectPage(int position) {
		if (position == 0) {
			loadFirstPage();
		}
	}

	/**
	 * Stores the URL before the span change and the load, because loadFirstPage reads it.
	 */
	public void loadData(String url,int headerPos) {
		this.url = url;
		ensureHeaderAt(headerPos);
		loadFirstPage();
	}

	/**
	 * Ends the refresh with a success message and a 500 argument, without requesting data again.
	 */
	@Override
	public void onRefresh() {
		finishRefreshWithMessage(false,"刷新成功",500);
	}
}
