/*
 * Renders a club post header whose body is HTML shown in a WebView, together with the author row,
 * title, rich description, info line, like and follow buttons and an optional two-choice vote.
 * onFinishInflate finds the child views. bindEntity parses the card JSON, stores it in headerItem
 * and fills everything, and onClick later reads headerItem for like, follow and author navigation
 * through the ActionHandler found from the context. Vote and link handling are passed to separate
 * listener and client objects that are given this view.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.subchannel.view.HtmlTextView;
import com.jalmelio.thememanager.presentation.theme.view.FollowButton;
import com.jalmelio.thememanager.presentation.theme.view.LikeButton;
import com.jalmelio.thememanager.utils.TimeFormatter;

import app.config.ResIds;
import app.theme.callback.ActionHandler;
import app.theme.callback.ActionTarget;

public class ClubPostDetailHeaderWebView extends CardView implements View.OnClickListener {
    private UniversalImageView avatarView;
    private TextView nickNameView, createTimeView, titleView;
    private WebView webView;
    private HtmlTextView descView;
    private LinearLayout userParentView;
    private TextView infoDescView;
    private LikeButton likeButton;
    private FollowButton followButton;
    /**
     * Set by bindEntity before any listener is attached in setSubViewData; onClick reads it.
     */
    private CardPostHeaderItemPOJO headerItem;
    private String postApi;
    private View votingView;
    private int page = 1;
    private int pageSize = 10;


    Context context;
    private AttributeSet attributeSet;
    String extraInfo;
    ActionHandler presenter;

    public ClubPostDetailHeaderWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        // Resolved once from the context; description links and author taps go through it.
        presenter = BaseActivity.findCallbackHost(context);
    }

    /**
     * Expects pojo.user to be present, since its avatar, nickname and relation are read without a
     * check. The time is shown without a label, and each text block, including the HTML body, is
     * hidden when empty.
     */
    private void setSubViewData(final CardPostHeaderItemPOJO pojo) {
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(pojo.user.avatar);
        nickNameView.setText(Html.fromHtml(pojo.user.nickname));
        createTimeView.setText(TimeFormatter.formatTime(pojo.time));
        if (!TextUtils.isEmpty(pojo.title)) {
            titleView.setText(Html.fromHtml(pojo.title));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(pojo.html)) {
            // The WebView is set up and loaded only when there is HTML; otherwise it is hidden so
            // an earlier bind's page does not stay visible.
            setWebView(pojo.html);
            webView.setVisibility(VISIBLE);

        } else {
            webView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(pojo.desc)) {
            descView.setHtmlTextWithListener(presenter, pojo.desc);

            descView.setVisibility(VISIBLE);
        } else {
            descView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(pojo.infoDesc)) {
            infoDescView.setText(Html.fromHtml(pojo.infoDesc));
            infoDescView.setVisibility(VISIBLE);
        } else {
            infoDescView.setVisibility(GONE);
        }
        likeButton.setLike(pojo);
        followButton.setFollow(pojo.user.relation);

        // Listeners are attached on each bind, so like, follow and avatar only respond after data
        // exists.
        followButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * Loads the post HTML as an inline document with no base URL, read as UTF-8.
     */
    private void setWebView(String pojo) {
        webView.requestFocusFromTouch();
        // A colour of 0 is fully transparent, so the card's own background shows behind the page.
        webView.setBackgroundColor(0);
        WebSettings ws = webView.getSettings();

        // JavaScript, file access and zoom are all turned off for the loaded HTML.
        ws.setJavaScriptEnabled(false);
        ws.setAllowFileAccess(false);
        ws.setSupportZoom(false);//禁止缩放
        ws.setBuiltInZoomControls(false);
        webView.loadDataWithBaseURL(null, pojo, "text/html", "utf-8", null);
        // The client receives this view, so URL handling inside the page is done by that separate
        // class.
        webView.setWebViewClient(new WebViewUrlClient(this));
    }


    /**
     * Like and follow pass the whole header item to their button; avatar and user row both open
     * the user through the presenter when it is present and available.
     */
    @Override
    public void onClick(View view) {
        //处理喜欢点击按钮
        if (view == likeButton) {
            likeButton.toggleLike(headerItem);
        }
        if (view == avatarView) {
            if (headerItem.user != null && headerItem.user.isTargetAvailable()) {
                presenter.handleTarget((ActionTarget) headerItem.user);
            }
        }
        if (view == followButton) {
            followButton.refreshFollow(headerItem);
        }
        if (view == userParentView) {
            if (headerItem.user != null && headerItem.user.isTargetAvailable()) {
                presenter.handleTarget((ActionTarget) headerItem.user);
            }
        }
    }

    /**
     * Finds every child view once after inflation; bindEntity and setSubViewData depend on these
     * fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.postDetailHeaderAvatar);
        nickNameView = (TextView) findViewById(ResIds.postDetailHeaderNickName);
        createTimeView = (TextView) findViewById(ResIds.postDetailHeaderCreateTime);
        titleView = (TextView) findViewById(ResIds.postDetailHeaderTitle);
        webView = (WebView) findViewById(ResIds.postDetailHeaderHtml);
        followButton = (FollowButton) findViewById(ResIds.itemFollow);
        userParentView = (LinearLayout) findViewById(ResIds.userParentView);
        infoDescView = (TextView) findViewById(ResIds.postDetailInfoDesc);
        likeButton = (LikeButton) findViewById(ResIds.postDetailHeaderLike);
        votingView = findViewById(ResIds.postDetailHeaderVoting);

        descView = (HtmlTextView) findViewById(ResIds.postDetailHeaderDesc);
        userParentView.setOnClickListener(this);
    }

    /**
     * Parses entity.data with the inherited gson instance, stores the result before filling views,
     * shows or hides the vote block, and always returns true.
     */
    @Override
    public boolean bindEntity(CardEntity entity) {

        CardPostHeaderItemPOJO pojo = gson.fromJson(entity.data, CardPostHeaderItemPOJO.class);

        postApi = pojo.postApi;
        headerItem = pojo;
        setSubViewData(pojo);
        if (headerItem.tmpVoting != null) {
            showVoting();
            votingView.setVisibility(VISIBLE);
        } else {
            votingView.setVisibility(GONE);
        }

        return true;
    }

    /**
     * Fills the two radio options with each item's title and count, separated by two spaces, and
     * wires the web-variant listeners; items 0 and 1 are read directly, so at least two are
     * required.
     */
    private void showVoting() {
        final CardPostItemPOJO.Voting meta = headerItem.tmpVoting;
        RadioGroup votingRg = (RadioGroup) findViewById(ResIds.votingRadio);
        final RadioButton item1 = (RadioButton) findViewById(ResIds.votingItem1Radio);
        final RadioButton item2 = (RadioButton) findViewById(ResIds.votingItem2Radio);
        TextView votingSubmit = (TextView) findViewById(ResIds.votingSubmit);
        votingSubmit.setSelected(true);
        item1.setText(meta.items.get(0).title + "  " + meta.items.get(0).count);
        item2.setText(meta.items.get(1).title + "  " + meta.items.get(1).count);
        votingRg.setOnCheckedChangeListener(new WebVoteCheckedListener(this, item1, meta, item2));
        votingSubmit.setOnClickListener(new WebVoteClickListener(this, item1, item2));
    }
}
