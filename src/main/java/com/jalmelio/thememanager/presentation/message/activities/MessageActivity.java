/*
 * Message list screen: it loads pages of message cards from UserApi into a vertical RecyclerView
 * with pull-to-refresh, and offers deleting one personal message or clearing all of them. The
 * helper classes in this package share its package-private fields. MessageLoadSubscriber replaces
 * the list, MessagePageSubscriber appends later pages, MessageScrollListener advances page, and
 * loadNextPage sets loading until MessagePageSubscriber clears it. An auth receiver registered in
 * onCreate triggers a refresh when the account's msgCount is non-zero.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.message.dialog.DialogListAdapter;
import app.dialog.util.TextParser;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.entity.UserAuthInfo;
import com.jalmelio.mxauth.srv.MxAuthStateReceiver;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMessageMetaPOJO;
import com.jalmelio.thememanager.presentation.common.view.listener.ConfirmDialogListener;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.recycler.RecyclerItemTouchListener;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.message.view.DeleteMessageDialog;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 消息页
 */
public class MessageActivity extends ChannelActivity implements
        MxAuthStateReceiver.AuthStateListener, RefreshLayout.OnRefreshListener,
        DeleteMessageDialog.OnDeleteListener, ConfirmDialogListener {
    /**
     * Set while the list is dragged or settling, so that reaching idle resumes the image loader
     * only if it had been paused.
     */
    boolean scrollPaused;
    boolean loading = false;
    /**
     * Paging info from the latest response that carried one; responses without meta keep the
     * previous value.
     */
    ApiListMessageMetaPOJO meta;
    /**
     * 1-based page number. MessageScrollListener increments it before calling loadNextPage, and
     * onRefresh and a successful clear reset it to 1.
     */
    int page = 1;
    DialogListAdapter adapter;
    private MxAuthStateReceiver authReceiver;
    /**
     * Clear-all endpoint from the last menu config that had one; onConfirm sends nothing while it
     * is empty.
     */
    private String delApi;
    private TextView menuButton;
    RefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Fixed head-of-list slot for each message type suffix; arrangeCards builds exactly five slots
     * to match these indexes.
     */
    private final Map<String, Integer> typeOrder = Collections
            .unmodifiableMap(new HashMap<String, Integer>() {
                {
                    put("notice", 0);
                    put("fans", 1);
                    put("mark", 2);
                    put("like", 3);
                    put("reply", 4);
                }
            });

    private void setupRecyclerView() {
        refreshLayout.setOnRefreshListener(this);
        adapter = new DialogListAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Long presses go to MessageItemClickListener, and the scroll listener drives paging and
        // image-loader pausing.
        recyclerView.addOnItemTouchListener(new RecyclerItemTouchListener(this, recyclerView,
                new MessageItemClickListener(this)));
        recyclerView.addOnScrollListener(new MessageScrollListener(this));
    }

    private void bindViews() {
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        initChildHost(refreshLayout, this);
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        menuButton = (TextView) findViewById(ResIds.toolbarMenu);
    }

    /**
     * The caller has already advanced page. Once page passes meta.pages, only a toast is shown.
     * loading is cleared when a page request completes or fails.
     */
    final void loadNextPage() {
        loading = true;
        // Example: with meta.pages 3, the scroll listener raising page from 3 to 4 leads here and
        // only the toast is shown.
        int nextPage = page;
        if (nextPage > meta.pages) {
            showToast(this, "木有更多了");
        } else {
            UserApi.getMessages(String.valueOf(nextPage)).subscribe(
                    new MessagePageSubscriber(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and layout are applied before super.onCreate, so the base class runs with the
        // content view already inflated.
        applyTheme();
        setContentView(LayoutRes.tm_message_activity);
        super.onCreate(savedInstanceState);
        bindViews();
        setupRecyclerView();
        setPageTag("/message/");
        loadPage(true);
        // Reports auth broadcasts through onAuthChanged until onDestroy unregisters it.
        authReceiver = new MxAuthStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jalmelio.mxauth.state.broadcast");
        registerReceiver(authReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch keeps that from interrupting destruction.
        try {
            unregisterReceiver(authReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent calls return the new intent; the list then reloads the
        // current page with refresh=true.
        setIntent(intent);
        loadPage(true);
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onAuthChanged(UserAuthInfo info) {
        // Reads msgCount from AccountHelper rather than from info; zero skips the reload.
        if (AccountHelper.getAuthInfo(this).msgCount != 0) {
            onRefresh();
        }
    }

    @Override
    public void selectPage(int requestCode) {
        // When logged out it starts login and shows a login prompt through child event 2; when
        // logged in it reloads from page 1.
        boolean isLogin = MxAccount.isLogin();
        if (!isLogin) {
            MxAccount.login(this, "other");
            onChildEvent(2, "您还没有登录! 点击去登录!");
        } else {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh path: refresh=false is what lets MessageLoadSubscriber.onCompleted end
        // the refresh animation.
        page = 1;
        loadPage(false);
    }

    /**
     * Requests the current page and lets MessageLoadSubscriber replace the whole list. refresh is
     * true for onCreate, onNewIntent and a successful clear, and false only from onRefresh.
     */
    void loadPage(final boolean refresh) {
        AccountHelper.setAuthState(this, 0);
        UserApi.getMessages(String.valueOf(page)).subscribe(
                new MessageLoadSubscriber(this, refresh));
    }

    /**
     * Moves cards whose id suffix is a typeOrder key to the front in typeOrder order and keeps the
     * rest in their original order. Example: [A with no known suffix, B reply, C notice] becomes
     * [C, B, A]. Two cards with the same known suffix both leave the list, but only the later one
     * keeps the slot.
     */
    void arrangeCards(ArrayList<CardEntity> cards) {
        ArrayList<CardEntity> temp = new ArrayList<CardEntity>();
        for (int i = 0; i < 5; i++) {
            temp.add(new CardEntity());
        }
        Iterator<CardEntity> iterator = cards.iterator();
        while (iterator.hasNext()) {
            CardEntity card = iterator.next();
            String key = TextParser.extractSuffix(card.id);
            if (TextUtils.isEmpty(key))
                continue;
            if (typeOrder.containsKey(key)) {
                temp.set(typeOrder.get(key), card);
                iterator.remove();
            }
        }
        Iterator<CardEntity> tempIterator = temp.iterator();
        while (tempIterator.hasNext()) {
            // Any slot whose card id is still null is dropped, so only filled type slots are
            // prepended.
            if (tempIterator.next().id == null) {
                tempIterator.remove();
            }
        }
        cards.addAll(0, temp);
    }

    void applyMenuConfig(MessagePOJO.MenuConfig menuConfig) {
        // The button is shown only when a delete API is given. The clear listener is attached only when a delete
        // API is given. A config without one keeps the previous delApi.
        if (menuConfig != null && !TextUtils.isEmpty(menuConfig.delApi)) {
            delApi = menuConfig.delApi;
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(new ClearMessageClickListener(this));
        } else {
            menuButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelete(int position, String url) {
        ApiRequest.get(url, Boolean.class).subscribe(
                new DeleteMessageSubscriber(this, position));
    }

    @Override
    public void onConfirm(final Dialog dialog) {
        if (!TextUtils.isEmpty(delApi)) {
            ApiRequest.get(delApi, Boolean.class).subscribe(
                    new ClearMessageSubscriber(this, dialog));
        }
    }
}
