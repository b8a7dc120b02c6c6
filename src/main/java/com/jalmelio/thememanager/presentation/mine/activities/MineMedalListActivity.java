/*
 * Lists the medals of one category in a grid. The first page comes from the "url" query parameter
 * of the target uri and later pages come from nextPageUrl. onCreate binds the views, reads the
 * title, uri and count text from the intent, builds the grid and issues the first request. The
 * scroll listener, span lookup and subscribers each receive this activity and share its
 * package-private adapter, layoutManager and paging fields.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.mine.adapter.medal.MedalListAdapter;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

public class MineMedalListActivity extends ChannelActivity {

    private TextView titleView;

    private RelativeLayout countDescLayout;
    private TextView countDescText;

    private FrameLayout mainView;
    private RecyclerView listView;

    private String targetUri;
    private String listUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        setContentView(LayoutRes.tm_mine_medallist_activity);
        super.onCreate(savedInstanceState);
        setPageTag("/mine/fans/");
        initViews();
        // readExtras writes to titleView and countDescLayout, so it must run after initViews.
        readExtras();
        setupList();
        // false marks this as the first load rather than an append to the current list.
        loadList(false);
        MxStatisticsAgent.onEvent("TM_Medal_list_LHC");
    }


    @Override
    public void handleBack() {
        super.handleBack();
        // The back event is logged after the base class has handled back.
        MxStatisticsAgent.onEvent("TM_Medal_list_Back_LHC");
    }

    private void initViews() {
        titleView = (TextView) findViewById(ResIds.toolbarTitle);
        countDescLayout = (RelativeLayout) findViewById(ResIds.rl_count_desc);
        countDescText = (TextView) findViewById(ResIds.tv_count_desc);
        mainView = (FrameLayout) findViewById(ResIds.main_view);
        listView = (RecyclerView) findViewById(ResIds.list_container);
        // Hands the main frame and the error/loading view to ChannelActivity.
        initChildHost(mainView, this);
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
    }

    private void readExtras() {
        titleView.setText(getIntent().getStringExtra("title"));
        // A "medal/cate" link brings the uri as the intent data instead of the extra.
        targetUri = getIntent().hasExtra("targetUri") ? getIntent().getStringExtra("targetUri") : getIntent().getDataString();
        String countDesc = getIntent().getStringExtra("countDesc");
        Uri uri = Uri.parse(targetUri);
        if (uri != null) {
            listUrl = uri.getQueryParameter("url");
        }
        // Without count text the whole count row is set to GONE, so it takes no space.
        if (TextUtils.isEmpty(countDesc)) {
            countDescLayout.setVisibility(View.GONE);
        } else {
            countDescText.setText(countDesc);
        }
    }

    private void loadList(final boolean isAppend) {
        ApiRequest.get(listUrl, MedalListPOJO.class).subscribe(new MedalListPageSubscriber(this, isAppend));
    }

    private void setupList() {
        adapter = new MedalListAdapter(this, true, "medalList");
        // The grid takes the adapter's span count, and CardItemDecoration gets the same count so
        // the spacing matches the columns; the span lookup decides how many columns each item
        // spans.
        layoutManager = new NpaGridLayoutManager(this, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new MedalGridSpanLookup(this));
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new CardItemDecoration(this, 1, DisplayUtils.dpToPx(6.0F), adapter.getSpanCount()));
        listView.addOnScrollListener(new MedalListScrollListener(this));
    }

    MedalListAdapter adapter;
    NpaGridLayoutManager layoutManager;

    /**
     * Paging state, package-private so listener and subscriber classes in this package can read
     * and update it.
     */
    boolean hasMore;
    int pageIndex;
    boolean loading;
    String nextPageUrl;

    final void loadNextPage() {
        // An empty or null next-page url is treated as the end: the footer shows the no-more text,
        // and neither a request nor the loading flag is set.
        if (TextUtils.isEmpty(nextPageUrl)) {
            adapter.showFooterMessage("木有更多了");
            return;
        }
        // loading is set before the request, so it is already true while the page is in flight.
        loading = true;
        adapter.setFooterEnabled(true);
        ApiRequest.get(nextPageUrl, MedalListPOJO.class)
                .subscribe(new MedalListNextPageSubscriber(this));
    }

}
