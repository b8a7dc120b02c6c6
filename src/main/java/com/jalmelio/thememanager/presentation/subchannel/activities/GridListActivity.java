/*
 * Grid list screen in the channel flow, with a topic header that can be shared. onCreate sets the
 * layout before the base onCreate runs, then sets up the error view, the grid and the embedded app
 * bar, records the page path, and loads the first page when the intent gives a URL. Pages go to
 * GridListRefreshSubscriber and GridListLoadMoreSubscriber. Scrolling, span sizing and the app-bar
 * buttons are handled by listener classes that receive this activity and can reach package-visible
 * fields such as gridAdapter, nextUrl and the share values. A reload requested through
 * ChannelActivity returns here through selectPage(0).
 */
package com.jalmelio.thememanager.presentation.subchannel.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.stats.channelpath.ChannelPathTracker;

import com.library.auth.pojo.SharePOJO;
import com.jalmelio.thememanager.misc.share.TmShareActivity;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.recycler.GridListAdapter;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.subchannel.pojo.GridListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.view.ChannelHeaderView;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;
import com.jalmelio.thememanager.utils.ToastUtils;

import java.util.HashMap;

public class GridListActivity extends ChannelActivity {

    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    GridListAdapter gridAdapter;

    NpaGridLayoutManager layoutManager;
    ChannelHeaderView headerView;

    private AppBarLayout appBar;
    private CompatToolbarView toolbar;
    private TextView titleView;
    private ImageView shareIcon;
    LinearLayout shareLayout;

    String nextUrl;

    private String url;
    private String title;

    String shareCateId;
    String shareDesc;
    String sharePre;
    boolean shareEnabled;

    boolean loadMoreRequested = false;
    boolean isScrolling;
    int pageCount = 0;
    /**
     * Limits the no-more toast to once for each run of calls with an empty nextUrl; it is reset
     * whenever a next page is requested.
     */
    private boolean noMoreShown = false;

    /**
     * Builds a topic SharePOJO from the title view and the share fields, then opens
     * TmShareActivity for a result with request code 100. The category id also serves as the share
     * URL. If the id or the description is empty, a toast is shown and no share screen opens.
     */
    final void shareTopic() {
        if (TextUtils.isEmpty(shareCateId) || TextUtils.isEmpty(shareDesc)) {
            ToastUtils.showToast(this, "分享参数错误，暂时无法分享", Toast.LENGTH_SHORT);
            return;
        }
        final SharePOJO sharePOJO = new SharePOJO();
        sharePOJO.setShareTitle(titleView.getText().toString());
        sharePOJO.setShareCateid(shareCateId);
        sharePOJO.setShareDes(shareDesc);
        sharePOJO.setSharePre(sharePre);
        sharePOJO.setShareUrl(shareCateId);
        sharePOJO.setShareType("topic");
        final Intent intent = new Intent(this, TmShareActivity.class);
        intent.putExtra("SHAREPOJO", sharePOJO);
        startActivityForResult(intent, 100);
    }


    private boolean parseIntentData() {
        final Uri data = getIntent().getData();
        if (data != null) {
            title = data.getQueryParameter("title");
            if (data.getQueryParameter("url") == null) {
                url = null;
            } else if (data.toString().contains("griddetail")) {
                url = data.getQueryParameter("url") + "&id=" + data.getQueryParameter("id");
            } else {
                url = data.getQueryParameter("url") + "&title=" + Uri.encode(title);
            }
            if (title != null) {
                // titleView is assigned in initAppBar, which onCreate runs before this method.
                titleView.setText(title);
            }
            ChannelPathTracker.setTitle(title);
        } else {
            url = getIntent().getStringExtra("url");
        }

        // The url is recorded before it is validated, so it may be null here.
        setExtraParams(new HashMap<String, String>() {
            {
                put("url", url);
            }
        });
        if (TextUtils.isEmpty(url)) {
            onChildEvent(2, "参数错误");
            return false;
        }
        // For the griddetail form, this reads back the appended id.
        ChannelPathTracker.setCardId(Uri.parse(url).getQueryParameter("id"));
        return true;
    }

    private void initAppBar() {
        // The title, toolbar and share views are all looked up inside the embedded header rather
        // than the whole window.
        appBar = (AppBarLayout) findViewById(ResIds.channel_embed_header);
        titleView = (TextView) appBar.findViewById(ResIds.embed_titlebar);
        toolbar = (CompatToolbarView) appBar.findViewById(ResIds.embed_toolbar);
        toolbar.setNavigationOnClickListener(new GridListBackClickListener(this));
        shareIcon = (ImageView) appBar.findViewById(ResIds.tm_iv_share);
        shareLayout = (LinearLayout) appBar.findViewById(ResIds.tm_share_layout);
        shareIcon.setOnClickListener(new GridListActionClickListener(this));
    }

    private void initSubView() {
        // The error view and the child host are set here, before parseIntentData can report a
        // parameter error that onChildEvent would otherwise ignore.
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        refreshLayout.setEnabled(false);
        initChildHost(refreshLayout, this);
        // Inflated with a null parent, so the header is not attached to the window's layout at
        // this point.
        headerView = (ChannelHeaderView) getLayoutInflater().inflate(LayoutRes.tm_channel_header, null);
        gridAdapter = new GridListAdapter(this);
        // The grid takes its span count from the adapter, and the span size lookup decides how
        // many of those spans each position takes.
        layoutManager = new NpaGridLayoutManager(this, gridAdapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridListSpanSizeLookup(this));
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        recyclerView.setAdapter(gridAdapter);
        recyclerView.setLayoutManager(layoutManager);
        // A spacing of 6 dp is converted to pixels and passed to the decoration together with the
        // same span count as the grid.
        final RecyclerView.ItemDecoration decoration =
                new CardItemDecoration(this, 1,
                        DisplayUtils.dip2px(6.0F), gridAdapter.getSpanCount());
        recyclerView.addItemDecoration(decoration);
        recyclerView.addOnScrollListener(new GridListScrollListener(this));
    }

    private void loadData() {
        ApiRequest.get(url, GridListPOJO.class)
                .subscribe(new GridListRefreshSubscriber(this));
    }

    /**
     * Unlike the card list, the no-more toast appears only once until another page is requested,
     * while the footer is switched off on every call with an empty nextUrl.
     */
    final void loadMore() {
        loadMoreRequested = true;
        if (TextUtils.isEmpty(nextUrl)) {
            if (!noMoreShown) {
                showToast(this, "木有更多了");
                noMoreShown = true;
            }
            gridAdapter.setFooterEnabled(false);
            return;
        }
        noMoreShown = false;
        ApiRequest.get(nextUrl, GridListPOJO.class)
                .subscribe(new GridListLoadMoreSubscriber(this));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate, because the base class's toolbar lookup needs the layout.
        setContentView(LayoutRes.tm_channel_activity_grid_list);
        super.onCreate(savedInstanceState);
        initSubView();
        initAppBar();
        setPageTag("/channel/gridList/");
        ChannelPathTracker.addPath("/channel/gridList/");
        if (parseIntentData()) {
            loadData();
        }
        ChannelPathTracker.reportClick(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ChannelPathTracker.removeLastPath();
        // After the path is removed, a tracker card type of topic is cleared; any other card type
        // is left as it is.
        if (!TextUtils.isEmpty(ChannelPathTracker.getCardType()) &&
                ChannelPathTracker.getCardType().equals("topic")) {
            ChannelPathTracker.setCardType(null);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // Stores the new intent so that parseIntentData reads it, then reloads.
        setIntent(intent);
        if (parseIntentData()) {
            loadData();
        }
    }

    @Override
    public void selectPage(final int position) {
        // Page 0 is the reload request sent by ChannelActivity's event 0.
        if (position == 0) {
            loadData();
        }
    }

    /**
     * Only a null response is rejected here, by throwing an unchecked exception that marks it as
     * malformed.
     */
    final void checkPojo(final GridListPOJO pojo) {
        if (pojo == null) {
            throw new RuntimeException("接口数据错误");
        }
    }
}
