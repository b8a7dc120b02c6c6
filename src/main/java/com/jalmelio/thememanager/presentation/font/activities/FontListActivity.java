/*
 * Shows the font catalogue as a two-column grid and pages through it from the server. onCreate
 * sets the layout, builds the views, title bar and list, then calls loadFirstPage.
 * FontListSubscriber fills the adapter and stores nextPageUrl. FontListScrollListener calls
 * loadNextPage near the end of the list, and FontListPageSubscriber handles that result. The
 * helper classes share state through package-private fields: adapter, layoutManager,
 * isLoadingMore, isScrolling and nextPageUrl.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import app.config.LayoutRes;
import app.config.ResIds;

import app.font.list.FontListAdapter;
import app.theme.api.ApiRequest;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.mxauth.ui.common.CompatToolbarView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.font.pojo.FontListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.subchannel.view.ChannelHeaderView;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

/**
 * 字体list页面
 */
public class FontListActivity extends ChannelActivity {

    /**
     * 适配器
     */
    FontListAdapter adapter;

    /**
     * 列表布局器
     */
    NpaGridLayoutManager layoutManager;

    /**
     * 列表控件
     */
    private RecyclerView recyclerView;

    /**
     * 下拉刷新布局
     */
    private RefreshLayout refreshLayout;

    /**
     * 头部View
     */
    private ChannelHeaderView headerView;

    /**
     * 是否正在加载更多
     */
    boolean isLoadingMore = false;

    /**
     * 是否正在滑动
     */
    boolean isScrolling;

    /**
     * 下一页
     */
    String nextPageUrl;

    /**
     * 标题
     */
    private AppBarLayout appBarLayout;
    /**
     * Both are looked up inside appBarLayout in initTitleBar, so they exist only after that method
     * runs.
     */
    private CompatToolbarView toolbar;
    private TextView titleView;

    /**
     * API路径
     */
    private String listApiPath = "json.php?do=Resource.Font.GetList";

    /**
     * 初始化标题
     */
    private void initTitleBar() {

        // The toolbar and title are searched only inside this header view, so channel_embed_header
        // must be part of tm_font_activity_list.
        appBarLayout = (AppBarLayout) findViewById(ResIds.channel_embed_header);

        titleView = (TextView) appBarLayout.findViewById(ResIds.embed_titlebar);

        toolbar = (CompatToolbarView) appBarLayout.findViewById(ResIds.embed_toolbar);
        // Back navigation goes through FontListNavigationClickListener to handleBack.
        toolbar.setNavigationOnClickListener(new FontListNavigationClickListener(this));

        titleView.setText("字体样式");
    }

    /**
     * 初始化视图
     */
    private void initViews() {

        // 网络请求异常
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));

        // 下拉刷新
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        // Pull-to-refresh is switched off on this page; the first page is reloaded only by
        // loadFirstPage calls, such as from selectPage(0) or a base URL switch in
        // FontListSubscriber.
        refreshLayout.setEnabled(false);
        initChildHost(refreshLayout, this);

        // 头部View
        headerView = (ChannelHeaderView) getLayoutInflater().inflate(LayoutRes.tm_channel_header, null);

        // 初始化适配器
        adapter = new FontListAdapter(this);

        // 初始化列表布局器
        layoutManager = new NpaGridLayoutManager(this, 2);
        // FontListSpanSizeLookup returns 1 for every position, so each row holds two fonts.
        layoutManager.setSpanSizeLookup(new FontListSpanSizeLookup(this));

        // 列表控件
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The listener reads activity.layoutManager, which is assigned above.
        recyclerView.addOnScrollListener(new FontListScrollListener(this));
    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {

        // FontListSubscriber adds the results to the adapter, so initViews must have created the
        // adapter before this runs.
        ApiRequest.get(listApiPath, FontListPOJO.class).subscribe(new FontListSubscriber(this));
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {

        // isLoadingMore is cleared by FontListPageSubscriber in onCompleted or onError.
        isLoadingMore = true;

        // nextPageUrl stays null until a response carries meta.next, and FontListPageSubscriber
        // sets it back to null on the last page, so in those cases this shows the "no more" toast
        // instead of sending a request.
        if(TextUtils.isEmpty(nextPageUrl)){
            showToast(this, "木有更多了");
            return;
        }

        // The full URL taken from meta.next is passed as the request path.
        ApiRequest.get(nextPageUrl, FontListPOJO.class).subscribe(new FontListPageSubscriber(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(LayoutRes.tm_font_activity_list);

        // super.onCreate runs after setContentView, and initViews and initTitleBar run after
        // super.onCreate, because they look up views in this layout and call base methods such as
        // setNetErrAndLoadView and initChildHost.
        super.onCreate(savedInstanceState);

        MxStatisticsAgent.onEvent("Font_SettingsPage_InTo__XDX");

        // initViews creates the adapter and layout manager before loadFirstPage, because the
        // subscriber and scroll listener use them.
        initViews();
        initTitleBar();
        loadFirstPage();
    }

    @Override
    public void selectPage(int index) {

        // Only index 0 reloads the list; other indices are ignored.
        if (index == 0) loadFirstPage();
    }
}
