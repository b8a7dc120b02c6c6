/*
 * Shows the comment thread of one theme post and lets a signed-in user post comments or replies.
 * The list URL comes from the intent; fetchComments loads the first page through
 * CommentFetchSubscriber, CommentScrollListener calls loadMore for further pages through
 * CommentReloadSubscriber, and pull-to-refresh reruns fetchComments. These helpers share
 * package-visible fields directly: nextUrl holds the next page link, isLoading blocks overlapping
 * page loads, and detailPojo keeps the latest full response, whose menu supplies the default post
 * URL and input hint. Sending passes a login and phone-binding check and resumes from
 * onActivityResult when either finishes.
 */
package com.jalmelio.thememanager.presentation.theme.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.api.ApiRequest;
import app.theme.api.UserApi;
import app.theme.detail.gallery.ThemeCommentAdapter;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.message.view.DialogBottomMenu;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.theme.pojo.ThemeCommentDetailPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

public class ThemeCommentActivity extends ChannelActivity implements RefreshLayout.OnRefreshListener, View.OnClickListener {
    static String TAG = ThemeCommentActivity.class.getName();

    private Toolbar toolbar;
    private TextView titleView;

    RefreshLayout refreshLayout;
    /**
     * Set when a page request starts and cleared by CommentAppendSubscriber or
     * CommentReloadSubscriber; the scroll listener starts no new page while it is true.
     */
    boolean isLoading = false;
    /**
     * True while the list is dragged or settling, meaning the scroll listener has paused
     * ImageLoader work.
     */
    boolean isDragging;
    private RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    ThemeCommentAdapter adapter;

    private DialogBottomMenu inputMenu;
    EditText inputEditText;
    private TextView submitView;
    private ImageView imageButton;
    private LinearLayout pictureLayout;

    String url;
    /**
     * Link to the next page; empty or null means no further pages.
     */
    String nextUrl;

    /**
     * Set by setReplyTarget; while true, sendComment keeps replyUrl instead of taking the post URL
     * from the menu.
     */
    private boolean isReplying = false;

    /**
     * Read from the "from" extra; when true the first fetched response opens the keyboard.
     */
    boolean fromFlag;
    //主题作者用户名
    String author;
    private Context context;
    private String replyUrl;
    ThemeCommentDetailPOJO detailPojo;

    /**
     * Posts the input text to replyUrl. Without login it opens the login flow, without a bound
     * phone number the binding flow, and returns; onActivityResult calls this again once login or
     * binding succeeds. Nothing is sent before a response has arrived or while the text or URL is
     * empty.
     */
    private void sendComment() {
        Log.e("QMR", "sendComment()");

        if (!MxAccount.isLogin()) {
            MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "GoComment");
            MxAccount.login(this, "other");
            return;
        }
        if (MxAccount.getAccountInfo() == null || !MxAccount.getAccountInfo().hasPhoneNumber) {
            MxAccount.bindPhone((Activity) context, "other");
            return;
        }

        if (detailPojo == null) {
            return;
        }

        // Outside reply mode the target is the post URL from the response menu; with no menu
        // replyUrl keeps its previous value.
        if (!isReplying) {
            if (detailPojo.menu != null)
                replyUrl = detailPojo.menu.postApi;
        }
        Log.e(TAG, "replyUrl:" + replyUrl);

        if (!TextUtils.isEmpty(inputEditText.getText()) && !TextUtils.isEmpty(replyUrl)) {
            String msg = inputEditText.getText().toString();
            String authToken = AccountHelper.getAuthInfo(context).token;
            UserApi.postContentByUrl(replyUrl, authToken, msg).subscribe(new CommentSubscriber(this));
        }
    }

    /**
     * Views must be found before initList sets the adapter on recyclerView; the first fetch runs
     * only when a URL could be read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.tm_theme_comment_detail_activity);

        context = this;
        fromFlag = getIntent().getBooleanExtra("from", false);
        author = getIntent().getStringExtra("author");

        initViews();
        initList();

        if (readUrlFromIntent(getIntent())) {
            fetchComments(false);
        }
    }

    /**
     * setIntent comes first because readUrlFromIntent reads the extra through getIntent();
     * initList swaps in a fresh adapter and layout manager, so the old comments are dropped.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        initList();
        if (readUrlFromIntent(intent)) {
            fromFlag = getIntent().getBooleanExtra("from", false);
            author = getIntent().getStringExtra("author");
            fetchComments(false);
        }
    }

    /**
     * Builds a new adapter and layout manager on each call; the scroll listener reads
     * layoutManager from the field, so it follows the replacement.
     */
    private void initList() {
        refreshLayout.setOnRefreshListener(this);
        adapter = new ThemeCommentAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initViews() {
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(ResIds.netErrAndLoad));
        refreshLayout = (RefreshLayout) findViewById(ResIds.mainView);
        initChildHost(refreshLayout, this);

        titleView = (TextView) findViewById(ResIds.toolbarTitle);
        recyclerView = (RecyclerView) findViewById(ResIds.listContainer);
        recyclerView.addOnScrollListener(new CommentScrollListener(this));
        inputMenu = (DialogBottomMenu) findViewById(ResIds.inputView);

        inputEditText = (EditText) findViewById(ResIds.editorTextInput);
        inputEditText.setHint("请输入内容");

        submitView = (TextView) findViewById(ResIds.editorSubmit);
        imageButton = (ImageView) findViewById(ResIds.editorImageBtn);
        pictureLayout = (LinearLayout) findViewById(ResIds.ll_select_pictur);
        pictureLayout.setVisibility(View.GONE);

        submitView.setOnClickListener(this);

        View mainToolBar = findViewById(ResIds.toolbar);
        if (mainToolBar != null && mainToolBar instanceof Toolbar) {
            this.toolbar = (Toolbar) mainToolBar;
            this.toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
        }
    }

    /**
     * With no next link it only hides the footer; otherwise it marks isLoading and requests the
     * next page for CommentReloadSubscriber to append.
     */
    final void loadMore() {
        LogUtils.debug(TAG, "onLoadMore():" + nextUrl);
        if (TextUtils.isEmpty(nextUrl)) {
            adapter.setFooterEnabled(false);
        } else {
            isLoading = true;
            ApiRequest.get(nextUrl, ThemeCommentDetailPOJO.class).subscribe(new CommentReloadSubscriber(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request and result code pair reloads the thread as a pull-to-refresh would.
        if (resultCode == 1003 && requestCode == 1002) {
            onRefresh();
        }


        // Login and phone binding started from sendComment report back here; a successful login or
        // binding retries the send with the text still in the input.
        switch (resultCode) {
            case Constants.RESULT_CODE_LOGIN_CANCEL:
                Log.e("QMR", "RESULT_CODE_LOGIN_CANCEL");
                break;
            case Constants.RESULT_CODE_LOGIN:
                if (MxAccount.isLogin()) {
                    Log.e("QMR", "RESULT_CODE_LOGIN");
                    sendComment();
                }
                break;
            case Constants.RESULT_CODE_BIND_PHONE_SUCCESS:
                Log.e("QMR", "RESULT_CODE_BIND_PHONE_SUCCESS");
                sendComment();
                break;
            case Constants.RESULT_CODE_BIND_PHONE_FAIL:
                Log.e("QMR", "RESULT_CODE_BIND_PHONE_FAIL");
                Toast.makeText(context, "取消绑定", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ResIds.editorSubmit) {
            Log.e("QMR", "onClick:editorSubmit");
            sendComment();

        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        boolean set = title != null;
        if ((titleView != null) & set) {
            // The title may carry HTML markup, so it is rendered through Html.fromHtml.
            titleView.setText(Html.fromHtml(title.toString()));
        }
    }

    /**
     * Points replyUrl back at the menu post URL, or null without a menu, clears the text, restores
     * the hint and hides the keyboard; detailPojo must already be set.
     */
    public void resetReplyInput() {
        replyUrl = detailPojo.menu != null ? detailPojo.menu.postApi : null;
        inputEditText.setText("");
        if (detailPojo.menu != null) {
            inputEditText.setHint("" + detailPojo.menu.postDesc);
        }
        inputEditText.setCursorVisible(false);
        inputEditText.clearFocus();
        InputMethodManager methodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        methodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * Called once after the first fetch when fromFlag is set.
     */
    public void focusReplyInput() {
        inputEditText.requestFocus();
        inputEditText.setCursorVisible(true);
        InputMethodManager manager = (InputMethodManager) inputEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The url extra wins; otherwise a data URI with a url query parameter is used, with its id
     * parameter appended, so url list?p=1 and id 7 give list?p=1&id=7. Returns false after
     * reporting an error through onChildEvent when neither source gives a URL.
     */
    private boolean readUrlFromIntent(Intent intent) {
        url = getIntent().getStringExtra("url");
        if (url == null) {
//            获取Uri
            Uri uri = intent.getData();
            if (uri != null && uri.getQueryParameter("url") != null) {
                url = uri.getQueryParameter("url") + "&id=" + uri.getQueryParameter("id");
            }
        }

        if (url == null) {
            onChildEvent(2, "参数出错！");
            return false;
        }
        return true;
    }

    /**
     * Replaces the list with the page at the given URL, keeping isLoading set until
     * CommentAppendSubscriber finishes.
     */
    public void loadCommentsByUrl(String url) {
        isLoading = true;
        ApiRequest.get(url, ThemeCommentDetailPOJO.class)
                .subscribe(new CommentAppendSubscriber(this));
    }

    @Override
    public void onRefresh() {
        fetchComments(true);
    }

    /**
     * isRefresh selects where CommentFetchSubscriber reports completion and errors: the refresh
     * layout or the activity's onChildEvent.
     */
    public void fetchComments(boolean isRefresh) {
        Log.e(TAG, "url:" + url);
        ApiRequest.get(url, ThemeCommentDetailPOJO.class)
                .subscribe(new CommentFetchSubscriber(this, isRefresh));
    }

    /**
     * Later sends go to postApiUrl, and the hint names the user being answered.
     */
    public void setReplyTarget(String user, String postApiUrl) {
        this.isReplying = true;
        this.replyUrl = postApiUrl;
        this.inputEditText.setHint("回复 " + user + " :");
        this.inputEditText.requestFocus();
        this.inputEditText.setCursorVisible(true);
        InputMethodManager m = (InputMethodManager) inputEditText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Called from the fetch subscriber's onNext, so the exception surfaces there when the response
     * or its meta is missing.
     */
    void checkResponse(ThemeCommentDetailPOJO info) {
        if (info == null || info.meta == null) {
            throw new RuntimeException("接口数据错误");
        }
    }
}
