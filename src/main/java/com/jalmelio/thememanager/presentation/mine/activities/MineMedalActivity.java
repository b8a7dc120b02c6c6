/*
 * Shows medal cards in a grid. onCreate themes the screen, wires the RecyclerView with the
 * adapter, a span lookup, a spacing decoration and a scroll listener, then requests medals for the
 * current account token through MedalHeaderSubscriber. loadData fetches the page at url as
 * NewestPOJO and passes it to a MedalListSubscriber. url, pageIndex, isLoading and requested are
 * package-visible state shared with these helper classes.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.photopickerlib.view.CustomAppBarLayout;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.mine.adapter.medal.CardGridAdapter;

public class MineMedalActivity extends ChannelActivity {
    CardGridAdapter adapter;
    NpaGridLayoutManager layoutManager;

    /**
     * When this is empty, loadData shows the no-more footer and sends no request.
     */
    String url;
    int pageIndex = 0;
    boolean isLoading;

    TextView titleView;
    CustomAppBarLayout appBarLayout;

    /**
     * Boxed flag set to true once loadData issues a request.
     */
    Boolean requested = false;

    private void initViews() {
        RecyclerView list = (RecyclerView) findViewById(ResIds.theme_list_recyclerview);

        titleView = (TextView) findViewById(ResIds.toolbarTitle);
        appBarLayout = (CustomAppBarLayout) findViewById(ResIds.appBar);

        adapter = new CardGridAdapter(this);

        // The layout manager and the decoration both take the adapter's span count, so spacing
        // matches the columns.
        layoutManager = new NpaGridLayoutManager(this, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new MedalSpanSizeLookup(this));

        list.setAdapter(adapter);
        list.setLayoutManager(layoutManager);

        // 6dp in pixels, for example 18px at a density of 3.
        int spacing = DisplayUtils.dpToPx(6.0F);
        list.addItemDecoration(new CardItemDecoration(this, 1, spacing, adapter.getSpanCount()));
        list.addOnScrollListener(new MedalScrollListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before the content view and super.onCreate, so inflation uses it.
        applyTheme();
        setContentView(LayoutRes.activity_main_minemedal);
        super.onCreate(savedInstanceState);

        initViews();
        loadMedals();

        MxStatisticsAgent.onEvent("TM_Medal_LHC");
    }

    private void loadMedals() {
        UserApi.getMedals(MxAccount.getToken()).subscribe(new MedalHeaderSubscriber(this));
    }

    @Override
    public void handleBack() {
        super.handleBack();

        MxStatisticsAgent.onEvent("TM_Medal_Back_LHC");
    }

    void loadData(final boolean isLoadMore) {
        if (TextUtils.isEmpty(url)) {
            adapter.showFooterMessage("木有更多了");
            return;
        }

        requested = true;

        // The footer is enabled before the request, and isLoadMore tells the subscriber whether
        // this is a further page.
        adapter.setFooterEnabled(true);
        ApiRequest.get(url, NewestPOJO.class).subscribe(new MedalListSubscriber(this, isLoadMore));
    }
}
