/*
 * Grid feed inside a pull-to-refresh layout. setUrl, selectPage(0) and pull-to-refresh all reload
 * the first page from url through GridRefreshSubscriber, which replaces the adapter's data.
 * GridScrollListener calls loadMore near the end of the grid, which fetches nextUrl through
 * GridLoadMoreSubscriber and appends the result. The loading flag is set here and cleared by that
 * subscriber, and itemCount holds the size of the last page for the scroll threshold.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.callback.ChildViewHost;
import app.theme.callback.ChildViewListener;
import app.stats.channelpath.ChannelPathTracker;

import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.recycler.GridListAdapter;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

public class GridMainView extends RefreshLayout implements RefreshLayout.OnRefreshListener, ChildViewHost
{
    public GridMainView(Context context)
    {
        this(context, null);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initViews();
    }

    ChildViewListener childViewListener;

    @Override
    public void setOnChildViewListener(ChildViewListener listener) {
        this.childViewListener = listener;
    }

    private String url;

    public void setUrl(String url) {
        this.url = url;
        Log.i("double", "======GridMainView========url============" + url);
        loadData(false);
    }

    private RecyclerView recyclerView;
    GridListAdapter adapter;
    NpaGridLayoutManager layoutManager;

    public GridMainView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
    }

    private void initViews() {
        adapter = new GridListAdapter(context);
        // The adapter is built first because the layout manager takes its span count, and
        // GridSpanSizeLookup then asks the adapter for each position's span.
        layoutManager = new NpaGridLayoutManager(context, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView = (RecyclerView)findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addItemDecoration(new CardItemDecoration(context, 1, DisplayUtils.dpToPx(6.0F), adapter.getSpanCount()));

        setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new GridScrollListener(this));
    }

    /**
     * Boxed flag read by GridScrollListener; it is true while a page request is pending.
     */
    Boolean loading = Boolean.valueOf(false);

    String nextUrl;

    /**
     * Size of the most recently received page, not of the whole list.
     */
    int itemCount = 0;
    private Context context;
    /**
     * Set while a drag or fling has paused the shared ImageLoader.
     */
    boolean imageLoadPaused;

    final void loadMore(boolean trackPath)
    {
        // An empty nextUrl shows a footer message and returns without setting loading, so each
        // later idle scroll near the end repeats this step.
        if (TextUtils.isEmpty(nextUrl)) {
            adapter.showFooterMessage("木有更多了");
            return;
        }

        loading = true;
        adapter.resetFooter();
        ApiRequest.get(nextUrl, NewestPOJO.class)
                .subscribe(new GridLoadMoreSubscriber(this, trackPath));
    }

    @Override
    public void selectPage(int pos) {
        if(pos == 0)
            loadData(false);
    }

    @Override
    public void onRefresh()
    {
        // Reports a fresh feed, then reloads the first page from url rather than following a
        // previous link.
        ChannelPathTracker.reportFreshFeed();
        loadData(true);
    }

    /**
     * byRefresh tells GridRefreshSubscriber whether an error ends the refresh with a message or
     * goes to the child listener.
     */
    private void loadData(boolean byRefresh) {
        ApiRequest.get(this.url, NewestPOJO.class)
                .subscribe(new GridRefreshSubscriber(this, byRefresh));
    }
}
