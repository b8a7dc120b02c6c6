/*
 * Shows a post and its comments. The url comes from extras and loads a ClubPostDetailPOJO through
 * PostDetailSubscriber. More comments come from loadMoreUrl or loadCardList through their own
 * subscribers. A bottom input view holds the text field and a picture picker, whose visibility is
 * coordinated with the soft keyboard through pickerPending and the keyboard and touch listeners.
 * Every full load, including pull-to-refresh and the 1002/1003 result, first clears the picked
 * images. initViews must run before initContent, which wires the adapter, listeners and input
 * method to those views.
 */
package com.jalmelio.thememanager.presentation.club.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmelio.thememanager.R;
import app.theme.api.ApiRequest;
import app.club.pager.ClubRepostAdapter;
import com.jalmelio.thememanager.presentation.club.pojo.ClubPostDetailPOJO;
import com.jalmelio.thememanager.presentation.club.view.ClubPostDetailInputView;
import com.jalmelio.thememanager.presentation.club.view.ListDividerDecoration;
import com.jalmelio.thememanager.presentation.club.view.PicturePickingView;
import com.jalmelio.thememanager.presentation.club.view.PostMenuPopup;
import com.jalmelio.thememanager.presentation.club.view.TouchEditText;
import com.jalmelio.thememanager.presentation.common.view.NetErrAndLoadView;
import com.jalmelio.thememanager.presentation.common.view.swipe.RefreshLayout;
import com.jalmelio.thememanager.presentation.message.view.TouchRecyclerView;
import com.jalmelio.thememanager.presentation.subchannel.activities.ChannelActivity;
import com.jalmelio.thememanager.presentation.subchannel.pojo.CardListPOJO;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.ArrayList;

public class ClubPostDetailActivity extends ChannelActivity implements RefreshLayout.OnRefreshListener, View.OnClickListener {
    private String url;
    TouchEditText editText;
    ClubRepostAdapter detailAdapter;
    RefreshLayout refreshLayout;
    /**
     * Next page of comments; null or empty means there are no more pages, and loadMore then turns
     * the footer off.
     */
    String loadMoreUrl;
    LinearLayoutManager layoutManager;
    private TouchRecyclerView recyclerView;
    ClubPostDetailInputView inputView;
    InputMethodManager inputMethodManager;
    PostMenuPopup actionView;
    PicturePickingView picturePicker;
    private CoordinatorLayout rootLayout;
    ImageView menuButton;
    private TextView titleView;
    static String TAG = "com.jalmelio.thememanager.presentation.club.activities.ClubPostDetailActivity";

    /**
     * When true, togglePicker hides the keyboard and shows the picker instead of only showing it,
     * and hidePickerIfShown treats the picker as showing.
     */
    boolean pickerPending = false;
    /**
     * Set true whenever a comment request starts, in loadMore and loadCardList.
     */
    boolean loadingMore = false;
    boolean imageLoadPaused;

    /**
     * Reads only the extra, not the data URI. A null url shows an error toast and returns false,
     * while an empty string passes.
     */
    private boolean readUrlFromIntent() {
        url = getIntent().getStringExtra("url");
        if (url == null) {
            showToast(this, "参数出错！");
            return false;
        }
        return true;
    }

    /**
     * 隐藏输入法键盘
     */
    final void hideKeyboard() {
        // Uses the text field's window token with flags 0, which asks the input method to close.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Needs the views from initViews. The divider decoration is built with 1 and added to the
     * comment list.
     */
    private void initContent() {
        refreshLayout.setOnRefreshListener(this);

        detailAdapter = new ClubRepostAdapter(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setAdapter(detailAdapter);
        recyclerView.setLayoutManager(layoutManager);
        ListDividerDecoration divider = new ListDividerDecoration(this, 1);
        recyclerView.addItemDecoration(divider);

        menuButton.setOnClickListener(this);
        recyclerView.addOnScrollListener(new PostDetailScrollListener(this));

        recyclerView.setListem(new InputPanelBackListener(this));

        // Runs last because it needs rootLayout and editText, both found in initViews.
        initInputMethod();
    }

    private void initViews() {
        rootLayout = (CoordinatorLayout) findViewById(R.id.root);
        setNetErrAndLoadView((NetErrAndLoadView) findViewById(R.id.netErrAndLoad));
        refreshLayout = (RefreshLayout) findViewById(R.id.mainView);
        initChildHost(refreshLayout, this);
        titleView = (TextView) findViewById(R.id.toolbarTitle);
        recyclerView = (TouchRecyclerView) findViewById(R.id.listContainer);
        inputView = (ClubPostDetailInputView) findViewById(R.id.inputView);
        editText = (TouchEditText) inputView.findViewById(R.id.editorTextInput);
        menuButton = (ImageView) findViewById(R.id.toolbarItems);
        picturePicker = (PicturePickingView) findViewById(R.id.ll_picture_picking_view);
    }

    /**
     * Without a next-page url the footer is disabled and no request is made; otherwise loadingMore
     * is set before the request.
     */
    final void loadMore() {
        LogUtils.log(TAG, "onLoadMore()");
        if (TextUtils.isEmpty(loadMoreUrl)) {
            detailAdapter.setFooterEnabled(false);
            return;
        }
        loadingMore = true;
        ApiRequest.get(loadMoreUrl, CardListPOJO.class).subscribe(new PostCommentsMoreSubscriber(this));
    }

    /**
     * 显示输入法键盘
     */
    final void showKeyboard() {
        // Focus comes first so the shown keyboard types into this field.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 1003 for request 1002 reloads the whole post. Any other result with extras puts
        // outputList into the picker and shows its size as the image count.
        if (resultCode == 1003 && requestCode == 1002) {
            onRefresh();
        } else if (data != null) {
            Bundle b = data.getExtras();
            if (b == null) return;
            if (picturePicker != null) picturePicker.setImages(b.getStringArrayList("outputList"));
            setImageCount(picturePicker.getImages().size());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == menuButton) {
            actionView.toggleAt(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.tm_club_post_detail_activity);
        super.onCreate(savedInstanceState);
        // Setting the title goes through onTitleChanged, which writes it into the toolbar as HTML.
        setTitle("帖子详情页");
        setPageTag("/club/post/detail/");

        initViews();
        initContent();

        if (readUrlFromIntent()) loadData(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes a shown or pending picker and consumes the key; otherwise the
            // default back handling runs.
            if (hidePickerIfShown()) return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
        if (readUrlFromIntent()) loadData(false);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The title is parsed as HTML, so "<b>x</b>" shows a bold x in the toolbar.
        if (title != null & titleView != null) titleView.setText(Html.fromHtml(title.toString()));
    }

    public ArrayList<String> getImages() {
        return picturePicker.getImages();
    }

    public void initInputMethod() {
        inputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // ADJUST_RESIZE shrinks the window when the keyboard opens so the input bar stays above
        // it; ALWAYS_HIDDEN keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 监听输入法状态
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));

        editText.setTouchDown(new EditTouchListener(this));
        editText.setOnKeyListener(new EnterKeyListener(this));
    }

    /**
     * Returns true when the back press was used up. If the picker is only pending, just the
     * keyboard is hidden and pickerPending stays as it was.
     */
    public boolean hidePickerIfShown() {
        if (picturePicker.getVisibility() == View.VISIBLE || pickerPending) {
            hideKeyboard();
            if (picturePicker.getVisibility() != View.GONE) picturePicker.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Clears the picker's images and sets the input count to 0; loadData calls it before every
     * load.
     */
    public void resetPicker() {
        if (picturePicker != null) picturePicker.reset();
        if (inputView != null) setImageCount(0);
    }


    /**
     * Three cases: visible hides the picker and keyboard, pending hides the keyboard and shows the
     * picker, otherwise it only shows the picker. pickerPending ends up false in the first two.
     */
    public void togglePicker() {
        if (picturePicker.getVisibility() == View.VISIBLE) {
            pickerPending = false;
            picturePicker.setVisibility(View.GONE);
            hideKeyboard();
        } else if (pickerPending) {
            pickerPending = false;
            hideKeyboard();
            picturePicker.setVisibility(View.VISIBLE);
        } else {
            picturePicker.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches a comment list from the given url with PostCommentsLoadSubscriber, not the
     * more-comments subscriber.
     */
    public void loadCardList(String url) {
        loadingMore = true;
        ApiRequest.get(url, CardListPOJO.class).subscribe(new PostCommentsLoadSubscriber(this));
    }

    /**
     * Passes the selection total to the picker's reminder.
     */
    public void setPickerSelection(int total) {
        if (picturePicker != null) picturePicker.updateRemind(total);
    }

    public void setImageCount(int length) {
        if (inputView != null) inputView.setImageCount(length);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Drops any picked images before requesting, so a refresh also discards an unsent selection.
     */
    private void loadData(boolean refreshing) {
        resetPicker();
        ApiRequest.get(url, ClubPostDetailPOJO.class).subscribe(new PostDetailSubscriber(this, refreshing));
    }

    /**
     * The response needs meta and header; a missing part, or a missing response, raises an error.
     */
    void checkResponse(ClubPostDetailPOJO pojo) {
        if (pojo == null || pojo.meta == null || pojo.header == null)
            throw new RuntimeException("接口数据错误");
    }
}
