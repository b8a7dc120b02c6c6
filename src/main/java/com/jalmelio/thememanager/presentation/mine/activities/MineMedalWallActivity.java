/*
 * Shows a medal wall grid loaded from the "url" query parameter of the "targetUri" extra, with an
 * "isMyself" flag passed to the adapter. onCreate reads the intent first, then binds the views,
 * builds the grid and requests the first page. Further pages come through loadNextPage from
 * nextPageUrl. Load results go to subscriber classes that receive this activity and use its
 * package-private views, adapter and paging fields. selectPage(0) reloads the first page.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.mine.adapter.medal.MedalListAdapter;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.CardItemDecoration;
import com.jalmelio.thememanager.presentation.mine.pojo.MedalListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.NpaGridLayoutManager;

public class MineMedalWallActivity extends ChannelActivity {
    /**
     * Package-private views, reachable from the subscriber and listener classes in this package.
     */
    RelativeLayout countDescLayout;

    RelativeLayout noDataLayout;

    FrameLayout mainView;
    TextView countDescText;

    private RecyclerView listView;
    private String listUrl;

    private boolean isMyself;

    /**
     * When offline, only a toast is shown. A retry comes through selectPage(0).
     */
    private void loadMedals() {
        if (!NetworkUtils2.isConnected(this)) {
            Toast.makeText(this, "无网络，请检查网络连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // MedalWallLoadSubscriber, given this activity, handles the first-page response.
        ApiRequest.get(listUrl, MedalListPOJO.class).subscribe(new MedalWallLoadSubscriber(this));
    }

    private void initViews() {
        // The back button uses its own listener class, which receives this activity.
        findViewById(ResIds.btn_back).setOnClickListener(new MedalWallClickListener(this));
        countDescText = (TextView) findViewById(ResIds.tv_count_desc);
        countDescLayout = (RelativeLayout) findViewById(ResIds.rl_count_desc);
        noDataLayout = (RelativeLayout) findViewById(ResIds.rl_no_data);
        mainView = (FrameLayout) findViewById(ResIds.main_view);
        listView = (RecyclerView) findViewById(ResIds.list_container);
        initChildHost(mainView, this);
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));

    }

    private void readIntent() {
        // Only the extra is read here; with a missing or empty "targetUri", listUrl stays null.
        String targetUri = getIntent().getStringExtra("targetUri");
        // Defaults to false; it must be read before setupList, which passes it to the adapter.
        isMyself = getIntent().getBooleanExtra("isMyself", false);
        Uri uri = null;
        if (!TextUtils.isEmpty(targetUri)) {
            uri = Uri.parse(targetUri);
        }
        if (uri != null) {
            listUrl = uri.getQueryParameter("url");
        }
    }

    private void setupList() {
        // This adapter gets isMyself and the "medalWall" tag, where MineMedalListActivity passes
        // true and "medalList".
        adapter = new MedalListAdapter(this, isMyself, "medalWall");
        layoutManager = new NpaGridLayoutManager(this, adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new MedalWallSpanSizeLookup(this));
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);
        listView.addItemDecoration(new CardItemDecoration(this, 1, DisplayUtils.dpToPx(6.0F), adapter.getSpanCount()));
        listView.addOnScrollListener(new MedalWallScrollListener(this));
    }

    MedalListAdapter adapter;
    NpaGridLayoutManager layoutManager;

    /**
     * Paging state, package-private so the scroll listener and subscriber classes in this package
     * can read and update it.
     */
    boolean hasMore;
    int pageIndex;
    boolean loading;
    String nextPageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        applyTheme();
        setContentView(LayoutRes.tm_mine_medal_wall_activity);
        super.onCreate(savedInstanceState);
        setPageTag("/mine/fans/");
        // readIntent goes first because setupList needs isMyself, and initViews must come before
        // setupList, which uses listView.
        readIntent();
        initViews();
        setupList();
        loadMedals();
    }


    @Override
    public void handleBack() {
        super.handleBack();
    }

    final void loadNextPage() {
        // An empty or null next-page url shows the no-more footer text and sends no request.
        if (TextUtils.isEmpty(nextPageUrl)) {
            adapter.showFooterMessage("木有更多了");
            return;
        }
        // loading becomes true before the request, so it holds while the page is in flight.
        loading = true;
        adapter.setFooterEnabled(true);
        ApiRequest.get(nextPageUrl, MedalListPOJO.class).subscribe(new MedalWallMoreSubscriber(this));
    }

    @Override
    public void selectPage(int i) {
        // Only page 0 triggers a reload; every other index is ignored.
        if (i == 0) {
            loadMedals();
        }
    }
}
