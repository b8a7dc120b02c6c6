/*
 * Shows the user's clubs in a vertical list with dividers. onCreate sets the layout, builds the
 * views and adapter, binds refresh and then requests the list from the url passed in the launching
 * intent, with MineClubListSubscriber handling the response. Pull-to-refresh only ends the refresh
 * with a success message and does not request again.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.club.view.ListDividerDecoration;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.pojo.MineClubListPOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.mine.adapter.ClubListAdapter;

/**
 * 俱乐部列表
 */
public class MineClubActivity extends ChannelActivity implements RefreshLayout.OnRefreshListener {
    /**
     * This initial value is replaced by the intent's url extra in loadClubList.
     */
    private String requestUrl = "user.php?do=Club.Mine";
    String pageUrl;
    private RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ClubListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.tm_mine_club_activity);

        super.onCreate(savedInstanceState);
        // initViews must run before bindRefresh, which uses the refreshLayout found there.
        initViews();
        bindRefresh();

        setPageTag("/mine/club/");
        loadClubList();
    }


    private void bindRefresh() {
        refreshLayout.setOnRefreshListener(this);
    }

    private void loadClubList(){
        // When the intent carries no url extra, requestUrl becomes null and that is what
        // ApiRequest.get receives.
        requestUrl = getIntent().getStringExtra("url");
        ApiRequest.get(requestUrl, MineClubListPOJO.class)
                .subscribe(new MineClubListSubscriber(this));
    }
    private void initViews(){
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        refreshLayout = findViewById(ResIds.mainView);
        initChildHost(refreshLayout, this);
        adapter = new ClubListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onRefresh() {

        // Ends the refresh at once with the message; the list data is left as it is.
        refreshLayout.finishRefreshWithMessage(false, "刷新成功", 100);
    }
}
