/*
 * Lists the user's own posts. The first page comes from the "url" extra and later pages from
 * nextPageUrl, and deletion arrives through DeletePostDialog's callback. Subscriber and listener
 * classes receive this activity and use its package-private adapter, layoutManager and paging
 * fields. A returning child activity with the matching request and result codes reloads the first
 * page.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import app.club.pager.ClubPostAdapter;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;

import com.google.gson.Gson;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostsPOJO;
import com.jalmelio.thememanager.presentation.club.view.SpacingItemDecoration;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.mine.pojo.MinePostListPOJO;
import com.jalmelio.thememanager.presentation.mine.view.DeletePostDialog;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

/**
 * 我的帖子
 */
public class MinePostActivity extends ChannelActivity implements RefreshLayout.OnRefreshListener, DeletePostDialog.DeletePostListener {

    /**
     * Package-private so helper classes in this package can reach the adapter and layout manager.
     */
    ClubPostAdapter adapter;
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;

    private String listUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(LayoutRes.tm_mine_post_activity);
        super.onCreate(savedInstanceState);

        // initViews creates refreshLayout and recyclerView, which bindListeners then uses, so this
        // order is required.
        initViews();
        bindListeners();
        setPageTag("/mine/club/");
        loadPosts();
    }

    private void bindListeners() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new MinePostScrollListener(this));
    }

    private void loadPosts() {
        // The url is read from the intent on every call, so a reload after onActivityResult starts
        // again from the same first page.
        listUrl = getIntent().getStringExtra("url");
        ApiRequest.get(listUrl, MinePostListPOJO.class).subscribe(new MinePostListSubscriber(this));
    }


    private void initViews() {
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        initChildHost(refreshLayout, this);
        adapter = new ClubPostAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(this, 1));
        // Row taps go through RecyclerItemTouchListener to MinePostItemClickListener.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView, new MinePostItemClickListener(this)));
    }

    boolean hasMore;
    /**
     * Starts false and is set true only while a next page is being requested.
     */
    boolean loading = false;
    String nextPageUrl;

    final void loadNextPage() {
        // An empty or null next-page url shows the no-more footer text and sends no request.
        if (TextUtils.isEmpty(nextPageUrl)) {
            adapter.showFooterMessage("木有更多了");
            return;
        }
        adapter.setFooterEnabled(true);
        loading = true;
        ApiRequest.get(nextPageUrl, ClubPostsPOJO.class).subscribe(new MinePostsSubscriber(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this exact pair of request and result codes reloads; any other result is ignored.
        if (requestCode == 1004 && resultCode == 1005) {
            loadPosts();
        }
    }

    @Override
    public void onDelete(int position) {
        CardEntity card;
        // position indexes the adapter's items; a null item does nothing.
        Object obj = adapter.getItem(position);
        if (obj != null) {
            try {
                // A non-CardEntity item or unparsable JSON throws inside the try and is only
                // printed, so no delete request is sent.
                card = (CardEntity) obj;
                if (card.data != null) {
                    // The card's data holds the post as JSON; the post id from it is what
                    // unpublishPost takes.
                    CardPostItemPOJO post = new Gson().fromJson(card.data, CardPostItemPOJO.class);
                    String id = post.id;
                    // The subscriber receives this activity and the row position along with the
                    // delete response.
                    UserApi.unpublishPost(id).subscribe(new MinePostDeleteSubscriber(this, position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Ends the pull-to-refresh at once with a success message; no request is made here, so the
        // list keeps its current items.
        refreshLayout.finishRefreshWithMessage(false, "刷新成功", 100);
    }
}
