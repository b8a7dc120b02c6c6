/*
 * Shows a grid of cards fetched from a url, loading the first page the first time the fragment
 * becomes visible and appending later pages as the user scrolls near the end. Its package-visible
 * fields are shared with FirstPageSubscriber, NextPageSubscriber, GridSpanSizeLookup and
 * PauseImageLoadScrollListener, which fill the adapter, keep nextUrl and pageItemCount current and
 * call loadNextPage. setupRecycler needs both the views bound in onCreateView and the activity set
 * in onActivityCreated, so it runs at the end of onActivityCreated.
 */
package com.jalmelio.thememanager.presentation.subchannel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import com.jalmelio.thememanager.presentation.home.fragment.ChannelFragment;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.recycler.GridListAdapter;
import com.jalmelio.thememanager.presentation.subchannel.activities.GridTabsActivity;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;
import com.jalmelio.thememanager.utils.CustomToast;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import java.util.HashMap;

public class GridListFragment extends ChannelFragment {

    GridTabsActivity activity;

    private RecyclerView recyclerView;
    GridListAdapter adapter;
    NpaGridLayoutManager layoutManager;

    String nextUrl;
    boolean isScrolling = false;
    /**
     * Size of the last non-empty page; the scroll listener's prefetch margin is 30% of it, so
     * while it is 0 loading waits until the last item is visible.
     */
    int pageItemCount = 0;

    /**
     * Keeps loadNextPage from starting a second request while one is in flight.
     */
    boolean isLoading = false;

    /**
     * Set by loadData so refreshData fetches only the first time the fragment is shown.
     */
    private boolean dataRequested = false;
    private String url;
    String type;

    public GridListFragment() {

    }


    private void loadData() {
        dataRequested = true;
        // type goes only with the first-page request; later pages are fetched from nextUrl alone.
        HashMap<String, String> headers = new HashMap<String, String>() {
            {
                put("type", type);
            }
        };

        // The footer stays hidden until FirstPageSubscriber finds a next link.
        adapter.setFooterEnabled(false);
        ApiRequest.getWithParams(url, headers, GridListPOJO.class)
                .subscribe(new FirstPageSubscriber(this));
    }

    private void setupRecycler(){
        adapter = new GridListAdapter(activity);
        // The column count and each position's span both come from the adapter, so the adapter is
        // created first.
        layoutManager = new NpaGridLayoutManager(activity, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new CardItemDecoration(activity,
                1, DisplayUtils.dpToPx(6.0F), adapter.getSpanCount()));
        recyclerView.addOnScrollListener(new PauseImageLoadScrollListener(this));
    }

    /**
     * With no next link it shows the no-more toast and hides the footer; while a request runs it
     * only hides the footer; otherwise it fetches nextUrl and NextPageSubscriber appends the
     * result.
     */
    final void loadNextPage() {
        if (TextUtils.isEmpty(nextUrl)) {
            CustomToast.showToast(getContext(), "木有更多了");
            adapter.setFooterEnabled(false);
            return;
        } else if (isLoading) {
            adapter.setFooterEnabled(false);
        } else {
            isLoading = true;
            ApiRequest.get(nextUrl, GridListPOJO.class)
                    .subscribe(new NextPageSubscriber(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a GridTabsActivity, or this cast throws ClassCastException.
        activity = (GridTabsActivity) getActivity();
        // A fragment the system rebuilt with the no-argument constructor takes url and type from
        // its arguments.
        if (url == null && getArguments() != null) {
            url = getArguments().getString("url");
            type = getArguments().getString("type");
        }
        setupRecycler();
    }

    /**
     * url and type are kept in the arguments too, which the system hands to a rebuilt fragment.
     */
    @SuppressLint("ValidFragment")
    public GridListFragment(String url, String type) {
        this.url = url;
        this.type = type;
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("type", type);
        setArguments(args);
    }

    public static GridListFragment newInstance(String url, String type) {
        return new GridListFragment(url, type);
    }

    private void bindViews(View v) {
        bindErrorView((NetErrAndLoadView) v.findViewById(ResIds.netErrAndLoad));
        recyclerView = (RecyclerView) v.findViewById(ResIds.listContainer);
        bindMainView(recyclerView, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutRes.tm_search_fragment_result, container, false);
        bindViews(v);

        Log.d("tmk", "onCreateView");

        return v;
    }

    @Override
    public void refreshData(boolean isVisibleToUser, boolean isRefresh) {
        super.refreshData(isVisibleToUser, isRefresh);
        // Loads only on the first visible call; later reloads come from refresh or selectPage.
        if (isVisibleToUser && !dataRequested) {
            loadData();
        }
    }

    @Override
    public void refresh() {
        // A hidden fragment ignores refresh.
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    public void selectPage(int errorCode) {
        super.selectPage(errorCode);
        // Only errorCode 0 triggers a reload.
        if (errorCode == 0) {
            loadData();
        }
    }
}
