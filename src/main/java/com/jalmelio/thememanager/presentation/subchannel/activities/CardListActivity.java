/*
 * Vertical card list screen in the channel flow. onCreate sets the layout before the base onCreate
 * runs, then builds the list, error view and app bar, records the page path, and loads the first
 * page when the intent yields a usable URL. The first page goes to CardListRefreshSubscriber and
 * later pages go to CardListLoadMoreSubscriber. These subscribers, like the scroll and app-bar
 * listeners, receive this activity and can reach the package-visible fields such as cardAdapter,
 * nextUrl, hasNext and loadMoreRequested. A reload requested through ChannelActivity's event 0
 * returns here through selectPage(0).
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;
import com.jalmelio.thememanager.presentation.club.view.ListDividerDecoration;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.ChannelHeaderView;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.HashMap;

public class CardListActivity extends ChannelActivity {

    static String TAG = "com.jalmelio.thememanager.presentation.subchannel.activities.CardListActivity";

    private RefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    CardListAdapter cardAdapter;
    LinearLayoutManager layoutManager;
    ChannelHeaderView headerView;
    AppBarLayout appBar;
    CompatToolbarView toolbar;
    TextView titleView;

    private String url;
    private String title;
    String nextUrl;

    boolean hasNext;

    boolean loadMoreRequested = false;
    boolean isScrolling;

    private boolean parseIntentData() {
        final Uri data = getIntent().getData();
        if (data != null) {
            title = data.getQueryParameter("title");
            if (data.getQueryParameter("url") == null) {
                url = null;
            } else if (data.toString().contains("carddetail")) {
                url = data.getQueryParameter("url") + "&id=" + data.getQueryParameter("id");
            } else {
                url = data.getQueryParameter("url") + "&title=" + Uri.encode(title);
            }
            if (title != null) {
                // titleView is assigned in initAppBar, so initAppBar has to run before this
                // method.
                titleView.setText(title);
            }
            ChannelPathTracker.setTitle(title);
        } else {
            url = getIntent().getStringExtra("url");
        }

        // Records the url as an extra parameter before it is validated, so the value may be null
        // here.
        setExtraParams(new HashMap<String, String>() {
            {
                put("url", url);
            }
        });
        if (TextUtils.isEmpty(url)) {
            // Event 2 shows this message in the error view. It takes effect only after initSubView
            // has set the error view and child host; otherwise onChildEvent returns without doing
            // anything.
            onChildEvent(2, "参数错误");
            return false;
        }

        // In the carddetail case, this reads back the id appended above.
        ChannelPathTracker.setCardId(Uri.parse(url).getQueryParameter("id"));
        return true;
    }

    private void initAppBar() {
        LogUtils.log(TAG, "initAppBar()");
        appBar = (AppBarLayout) findViewById(ResIds.appBar);
        titleView = (TextView) findViewById(ResIds.toolbarTitle);
        toolbar = (CompatToolbarView) findViewById(ResIds.toolbar);
        appBar.addOnOffsetChangedListener(new CardListAppBarListener(this));
    }

    private void initSubView() {
        LogUtils.log(TAG, "initSubView()");
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        refreshLayout.setEnabled(false);
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        // Makes this activity its own child host, so a reload event from the base class comes back
        // as selectPage(0).
        initChildHost(refreshLayout, this);
        headerView = (ChannelHeaderView) findViewById(ResIds.channelHeader);
        cardAdapter = new CardListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        recyclerView.setAdapter(cardAdapter);
        recyclerView.setLayoutManager(layoutManager);
        final ListDividerDecoration decoration = new ListDividerDecoration(this, LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new CardListScrollListener(this));
    }

    private void loadData() {
        LogUtils.log(TAG, "onInit()");
        ApiRequest.get(url, CardListPOJO.class)
                .subscribe(new CardListRefreshSubscriber(this));
    }

    /**
     * Marks a load-more request even when no page is left. An empty nextUrl shows the toast on
     * every call and switches the list footer off instead of sending a request.
     */
    final void loadMore() {
        LogUtils.log(TAG, "onLoadMore()");
        loadMoreRequested = true;
        if (TextUtils.isEmpty(nextUrl)) {
            showToast(this, "木有更多了");
            cardAdapter.setFooterEnabled(false);
            return;
        }
        ApiRequest.get(nextUrl, CardListPOJO.class)
                .subscribe(new CardListLoadMoreSubscriber(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The layout has to be set before super.onCreate, because the base onCreate looks up the
        // toolbar in it.
        setContentView(LayoutRes.tm_channel_activity_card_list);
        super.onCreate(savedInstanceState);
        initSubView();
        initAppBar();
        setPageTag("/channel/cardList/");
        // Paired with removeLastPath in onDestroy.
        ChannelPathTracker.addPath("/channel/cardList/");
        if (parseIntentData()) {
            loadData();
        }
        // Reported even when parsing failed, with whatever title was read, which may be null.
        ChannelPathTracker.reportClick(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Replaces the stored intent so that parseIntentData reads the new one. A new intent
        // without a data URI keeps the previous title.
        setIntent(intent);
        if (parseIntentData()) {
            loadData();
        }
    }

    @Override
    public void selectPage(final int position) {
        // Only page 0 is handled; it is the page that ChannelActivity's reload event requests.
        if (position == 0) {
            loadData();
        }
    }

    /**
     * A null response, or one without meta, is treated as malformed and rejected by throwing an
     * unchecked exception.
     */
    final void checkPojo(final CardListPOJO pojo) {
        if (pojo == null || pojo.meta == null) {
            throw new RuntimeException("接口数据错误");
        }
    }
}
