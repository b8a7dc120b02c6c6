/*
 * Vertical card feed inside a pull-to-refresh layout. setUrl stores the endpoint and calls
 * loadFeed, whose CardInitSubscriber fills the adapter and records prevUrl, nextUrl and
 * stickCount. Pulling down fetches prevUrl through CardRefreshSubscriber. CardScrollListener calls
 * loadMore near the end of the list, which fetches nextUrl through CardLoadMoreSubscriber. The
 * loading flag is set here and cleared by that subscriber, so the scroll listener starts no new
 * page while one is pending.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;

import com.jalmelio.thememanager.presentation.club.view.ListDividerItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardListAdapter;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.home.pojo.FeedPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

public class CardMainView extends RefreshLayout implements RefreshLayout.OnRefreshListener, ChildViewHost
{
    String TAG = CardMainView.class.getName();
    public CardMainView(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        // initViews must run first because addListeners attaches the scroll listener to the
        // RecyclerView that initViews looks up.
        initViews();
        addListeners();
    }

    ChildViewListener childViewListener;

    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.childViewListener = listener;
    }

    private String url;

    /**
     * The URL has to be set before loadFeed or selectPage runs, because both request it directly.
     */
    public void setUrl(String url) {
        this.url = url;
        loadFeed();
    }

    private RecyclerView recyclerView;
    CardListAdapter adapter;
    LinearLayoutManager layoutManager;

    public CardMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private void addListeners()
    {
        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new CardScrollListener(this));
    }

    private void initViews() {
        recyclerView = (RecyclerView)findViewById(ResIds.listContainer);
        adapter = new CardListAdapter(context);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerItemDecoration(context, 1));
    }

    /**
     * Paging links from the latest response's meta: prevUrl feeds pull-to-refresh and nextUrl
     * feeds loadMore, and an empty value stops either one.
     */
    String prevUrl;
    String nextUrl;
    Boolean loading = false;
    /**
     * Number of pinned items at the head of the adapter's list, kept between responses.
     */
    int stickCount = 0;
    private Context context;

    /**
     * Set while a drag or fling has paused the shared ImageLoader, so the idle state resumes it
     * only in that case.
     */
    boolean pausedByScroll;
    final void loadFeed()
    {
        ApiRequest.get(url, FeedPOJO.class)
                .subscribe(new CardInitSubscriber(this));
    }

    @Override
    public void selectPage(int pos) {
        if(pos == 0)
            loadFeed();
    }

    @Override
    public void onRefresh()
    {
        LogUtils.info(TAG, "onRefresh:"+ prevUrl);
        // With no previous-page link, the refresh ends at once with a message and no request is
        // made.
        if(TextUtils.isEmpty(prevUrl)) {
            finishRefreshWithMessage(false, "刷太快了 歇歇吧", 1000);
            return;
        }
        ApiRequest.get(prevUrl, FeedPOJO.class)
                .subscribe(new CardRefreshSubscriber(this));
    }

    void loadMore(boolean trackPath)
    {
        LogUtils.info(TAG, "onLoadMore()");
        // An empty nextUrl ends paging: the footer shows a message and is disabled, and loading
        // stays false.
        if (TextUtils.isEmpty(nextUrl)) {
            adapter.showFooterMessage("木有更多了");
            adapter.setFooterEnabled(false);
            return;
        }
        // Set before the request so that scroll callbacks fired while it is pending skip loadMore;
        // CardLoadMoreSubscriber clears it when the stream completes or fails.
        loading = true;
        adapter.resetFooter();
        ApiRequest.get(nextUrl, FeedPOJO.class)
                .subscribe(new CardLoadMoreSubscriber(this));
    }
}
