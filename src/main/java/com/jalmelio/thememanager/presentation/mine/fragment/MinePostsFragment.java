/*
 * Tab fragment that lists posts from the tab's url, with pull-to-refresh and paging. onCreateView
 * builds the views, attaches the listeners and requests the first page. PostsLoadSubscriber fills
 * the adapter and stores the next-page url. PostsScrollListener calls loadMore at the list's end,
 * and PostsMoreSubscriber appends the results. The package-private fields are shared with those
 * helpers.
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.club.pager.ClubPostAdapter;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;
import com.jalmelio.thememanager.presentation.club.view.SpacingItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

public class MinePostsFragment extends MineTabFragment implements RefreshLayout.OnRefreshListener {
    RefreshLayout refreshLayout;
    private String url;
    private RecyclerView recyclerView;
    ClubPostAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Next-page address from the last response; an empty or null value means there is no further
     * page.
     */
    String nextPageUrl;
    boolean loading = false;


    private void loadPosts(boolean isPullRefresh) {
        // Without a url from the arguments, nothing is requested, either on start or on refresh.
        if (url == null) {
            return;
        }

        // isPullRefresh tells the subscriber whether to finish the refresh layout with a message
        // or to report failures through onChildEvent.
        ApiRequest.get(url, ClubPostsPOJO.class)
                .subscribe(new PostsLoadSubscriber(this, isPullRefresh));
    }

    private void setupListeners() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new PostsScrollListener(this));
    }

    final void loadMore() {
        if (TextUtils.isEmpty(nextPageUrl)) {
            // Without a next page, only the footer message changes and loading stays false, so
            // each later scroll to the bottom comes back here.
            adapter.showFooterMessage("木有更多了");
        } else {
            adapter.resetFooter();
            // Set before the request so that scroll events during it do not start another one;
            // PostsMoreSubscriber clears it.
            loading = true;
            ApiRequest.get(nextPageUrl, ClubPostsPOJO.class)
                    .subscribe(new PostsMoreSubscriber(this));
        }
    }

    private void initViews(View view) {
        bindErrorView((NetErrAndLoadView) view.findViewById(ResIds.netErrAndLoad));

        // init the pull-refresh-layout
        refreshLayout = (RefreshLayout) view.findViewById(ResIds.mainView);
        this.bindMainView(refreshLayout, this);

        // the list
        adapter = new ClubPostAdapter(getContext());
        layoutManager = new LinearLayoutManager(getContext());

        recyclerView = (RecyclerView) view.findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1));
    }

    public static MinePostsFragment newInstance(MineHomePOJO.TabConfig config) {
        MinePostsFragment f = new MinePostsFragment();
        Bundle b = new Bundle();
        b.putString("url", config.url);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        url = getArguments().getString("url");

        View view = inflater.inflate(LayoutRes.tm_mine_home_fragment_posts, container, false);
        initViews(view);
        setupListeners();
        loadPosts(false);
        return view;
    }

    @Override
    public void onRefresh() {
        loadPosts(true);
    }
}
