/*
 * One result page of the search pager, showing a channel's results for the activity's current
 * search text in a grid. loadSearchResults queries the channel URL with that text unless it equals
 * the last keyword, and SearchResultSubscriber fills the adapter. ResultScrollListener calls
 * loadMore near the end of the list, and MoreResultsSubscriber appends the next page. The
 * package-visible fields loading, nextPageUrl, itemCount and hasMore are state shared with those
 * helper classes.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;

import com.jalmelio.thememanager.misc.configure.pojo.ChannelPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.recycler.GridListAdapter;
import com.jalmelio.thememanager.presentation.home.fragment.ChannelFragment;
import com.jalmelio.thememanager.presentation.search.activities.SearchActivity;
import com.jalmelio.thememanager.presentation.search.pojo.SearchResultPOJO;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import java.util.HashMap;

public class SearchResultFragment extends ChannelFragment {

    private SearchActivity activity;
    private RecyclerView recyclerView;
    NpaGridLayoutManager layoutManager;
    GridListAdapter adapter;
    /**
     * The last keyword queried: a matching keyword skips the request, and clearing this field
     * forces a new one.
     */
    private String lastKeyword;
    /**
     * True while a further page is being requested; loadMore sets it, and MoreResultsSubscriber
     * and refresh clear it.
     */
    boolean loading;
    /**
     * The next page URL from the last response's meta; null or empty means there are no more
     * pages.
     */
    String nextPageUrl;
    boolean imageWorkPaused;
    private boolean initialized = false;
    /**
     * Size of the last non-empty page, used for the preload threshold and the append argument.
     */
    int itemCount=0;
    /**
     * Cleared when the first result card reports an empty search, which stops scrolling from
     * loading more.
     */
    boolean hasMore=true;
    ChannelPOJO channel;

    public SearchResultFragment() {
        //empty
    }

    /**
     * Runs only with a channel and non-empty search text, and only when that text differs from
     * lastKeyword; for example, searching "cat" twice sends a single request. The footer is
     * switched off first so it stays hidden until a response reports a next page.
     */
    private void loadSearchResults() {
        if(this.channel != null && !TextUtils.isEmpty(activity.getKeyword())) {
            if(TextUtils.isEmpty(lastKeyword) || !activity.getKeyword().equals(lastKeyword)) {
                lastKeyword = activity.getKeyword();
                HashMap<String, String> params = new HashMap<String, String>() {{
                    put("keyword", lastKeyword);
                }};
                this.adapter.setFooterEnabled(false);
                ApiRequest.getWithParams(this.channel.url, params, SearchResultPOJO.class)
                        .subscribe(new SearchResultSubscriber(this));
            }
        }
    }

    /**
     * Built in onActivityCreated, because the adapter, layout manager and decoration all take the
     * activity as their context.
     */
    private void initRecycler() {
        adapter = new GridListAdapter(this.activity);
        layoutManager = new NpaGridLayoutManager(activity, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CardItemDecoration(
                activity,
                1,
                DisplayUtils.dp2px(6f),
                adapter.getSpanCount()
        ));
        recyclerView.addOnScrollListener(new ResultScrollListener(this));
    }

    /**
     * With no next page it shows a toast and hides the footer; while a request is in flight it
     * only hides the footer. Otherwise loading is set before the request, so a second idle scroll
     * does not send a duplicate request.
     */
    final void loadMore() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            BaseActivity.showToast(activity, "木有更多了");
            adapter.setFooterEnabled(false);
            return;
        }
        if (loading) {
            adapter.setFooterEnabled(false);
            return;
        }
        loading = true;
        ApiRequest.get(nextPageUrl, GridListPOJO.class).subscribe(new MoreResultsSubscriber(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (SearchActivity) this.getActivity();
        // A fragment the system rebuilt with the no-argument constructor takes its channel's url
        // from its arguments.
        if (this.channel == null && getArguments() != null) {
            this.channel = new ChannelPOJO();
            this.channel.url = getArguments().getString("channelUrl");
        }
        this.initRecycler();
        this.initialized = true;
    }

    /**
     * Stores the channel url in the arguments so a rebuilt fragment can recover it, and registers
     * the channel path as the page url.
     */
    public SearchResultFragment(ChannelPOJO channel) {
        Bundle args = new Bundle();
        args.putString("channelUrl", channel.url);
        setArguments(args);
        this.channel = channel;
        this.setPageUrl(this.channel.path);
    }

    public static SearchResultFragment newInstance(ChannelPOJO channel) {
        return new SearchResultFragment(channel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.tm_search_fragment_result, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        bindErrorView((NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad));
        recyclerView = (RecyclerView) view.findViewById(ResIds.listContainer);
        bindMainView(recyclerView, this);
    }

    /**
     * Loads results only when the base class asks for data; the lastKeyword check still skips an
     * unchanged keyword.
     */
    @Override
    public void refreshData(boolean isLoadData, boolean userVisibleHint) {
        super.refreshData(isLoadData, userVisibleHint);
        if(isLoadData) {
            this.loadSearchResults();
        }
    }

    /**
     * Resets loading and reloads only while this page is visible; a hidden page keeps its last
     * keyword until selectPage clears it.
     */
    @Override
    public void refresh() {

        this.loading = false;
        if(this.isVisible()) {
            this.loadSearchResults();
        }
    }

    @Override
    public void selectPage(int state) {
        super.selectPage(state);
        // State 0 clears lastKeyword, so the page queries again even when the keyword is the same.
        if(state == 0) {
            this.lastKeyword = "";
            this.loadSearchResults();
        }
    }
}
