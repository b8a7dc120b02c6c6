/*
 * Renders the header card of a club post: it parses the card's JSON into a header item and fills
 * the author row, title, rich description, info line, like and follow buttons, a column of sized
 * images and an optional two-choice vote. onFinishInflate must run first so the child views are
 * found. bindEntity then stores the parsed item in headerItem, which onClick reads later to toggle
 * like, refresh follow or hand the author to the ActionHandler found from the context. Image taps
 * and vote actions go to separate listener objects that are given this view.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.TargetAbleImagePOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.subchannel.view.HtmlTextView;
import com.jalmelio.thememanager.presentation.theme.view.FollowButton;
import com.jalmelio.thememanager.presentation.theme.view.LikeButton;
import com.jalmelio.thememanager.utils.DisplayUtils;
import com.jalmelio.thememanager.utils.TimeFormatter;

import app.config.LayoutRes;
import app.config.ResIds;
import app.theme.callback.ActionHandler;
import app.theme.callback.ActionTarget;

import java.util.ArrayList;

public class ClubPostDetailHeaderView extends CardView implements View.OnClickListener {
    private UniversalImageView avatarView;
    private TextView nickNameView, createTimeView, titleView;
    private HtmlTextView descView;
    private LinearLayout picsLayout, userParentView;
    private TextView infoDescView;
    private LikeButton likeButton;
    private FollowButton followButton;
    /**
     * Parsed item from the last bindEntity call; the click handlers read it, so it must be set
     * before they fire.
     */
    private CardPostHeaderItemPOJO headerItem;
    private String postApi;
    private int page = 1;
    private int pageSize = 10;
    private View votingView;

    Context context;
    private AttributeSet attributeSet;
    String extraInfo;
    ActionHandler presenter;

    public ClubPostDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributeSet = attrs;
        // Looked up once from the context that built the view; description links and author taps
        // are routed through it.
        presenter = BaseActivity.findCallbackHost(context);
    }

    /**
     * Inflates one image row per picture, sizes it to fit the screen width, and attaches a click
     * listener that knows the full list and the tapped index.
     */
    private void setGridImages(ArrayList<TargetAbleImagePOJO> pics) {
        // The list holds the same cover objects as pics, so any URL change made to a cover in the
        // loop below also shows through this list.
        ArrayList<UniversalImagePOJO> imageUrls = new ArrayList<>();
        for (int i = 0; i < pics.size(); i++) {
            imageUrls.add(pics.get(i).cover);
        }
        for (int i = 0; i < pics.size(); i++) {
            TargetAbleImagePOJO pojo = pics.get(i);
            View view = LayoutInflater.from(context).inflate(LayoutRes.tm_common_universal_image_width_with_tips, picsLayout, false);
            UniversalImageView imageView = (UniversalImageView) view.findViewById(ResIds.imageView);
            TextView tipView = (TextView) view.findViewById(ResIds.tipView);
            LinearLayout.LayoutParams params;
            // Width is capped at the screen width less this view's side padding, and height keeps
            // the cover's aspect ratio: a 1600x1200 cover on a 1080px screen with 30px padding
            // each side gives 1020 wide and 765 high, while a 400x300 cover stays 400x300.
            int photoWidth = Math.min(pojo.cover.width, DisplayUtils.getScreenWidth() - getPaddingLeft() - getPaddingRight());
            float onePhotoWdithHeight = (float) pojo.cover.width / (float) pojo.cover.height;
            int photoHeight = (int) (photoWidth / onePhotoWdithHeight);
            params = new LinearLayout.LayoutParams(photoWidth, photoHeight);
            params.setMargins(0, DisplayUtils.dpToPx(10.0F), 0, 0);
            // Only GIF covers reach this block; a GIF that does not auto-play shows the tip view
            // and is told not to auto-play.
            if (!TextUtils.isEmpty(pojo.cover.format) && "gif".equals(pojo.cover.format)) {
                if (!pojo.cover.autoPlay) {
                    tipView.setVisibility(View.VISIBLE);
                }
                imageView.setGifAutoPlay(pojo.cover.autoPlay);
            }
            // For an auto-playing GIF with a source, the cover's url is replaced by that source
            // before setData, so the animated file is loaded instead of the still.
            if (!TextUtils.isEmpty(pojo.cover.format) && "gif".equals(pojo.cover.format) && pojo.cover.autoPlay && !TextUtils.isEmpty(pojo.cover.source)) {
                pojo.cover.url = pojo.cover.source;
            }
            imageView.setData(pojo.cover);
            picsLayout.addView(view, params);
            // The index i lets the listener know which entry in imageUrls was tapped.
            view.setOnClickListener(new ImageClickListener(this, pojo, imageUrls, i));
        }
    }

    private void setGridView(CardPostHeaderItemPOJO data) {
        // Clearing first keeps images from an earlier bind from piling up when the view is
        // rebound.
        picsLayout.removeAllViews();
        if (data == null || data.images == null || data.images.size() <= 0) {
            picsLayout.setVisibility(View.GONE);
        } else {
            picsLayout.setVisibility(View.VISIBLE);
            setGridImages(data.images);
        }
    }

    /**
     * Expects pojo.user to be present, since its avatar, nickname and relation are read without a
     * check; title, description and info line are each hidden when their text is empty.
     */
    private void setSubViewData(final CardPostHeaderItemPOJO pojo) {
        avatarView.setAsCircle(true);
        avatarView.setImageUrl(pojo.user.avatar);
        nickNameView.setText(Html.fromHtml(pojo.user.nickname));
        // The formatted time is shown after a fixed Chinese label.
        createTimeView.setText("发布于" + TimeFormatter.formatTime(pojo.time));
        if (!TextUtils.isEmpty(pojo.title)) {
            titleView.setText(Html.fromHtml(pojo.title));
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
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

        // Click listeners are attached here rather than in onFinishInflate, so like, follow and
        // avatar only react once data has been bound.
        followButton.setOnClickListener(this);
        likeButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
    }

    /**
     * Each branch compares the clicked view to a stored child; like and follow pass the whole
     * header item to the button to update itself.
     */
    @Override
    public void onClick(View view) {
        //处理喜欢点击按钮
        if (view == likeButton) {
            likeButton.toggleLike(headerItem);
        }
        // Avatar and the user row do the same thing: the user is handed to the presenter as an
        // ActionTarget, but only when present and isTargetAvailable says it can be opened.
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
     * Looks up every child view once after inflation; bindEntity relies on these fields being set.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (UniversalImageView) findViewById(ResIds.postDetailHeaderAvatar);
        nickNameView = (TextView) findViewById(ResIds.postDetailHeaderNickName);
        followButton = (FollowButton) findViewById(ResIds.itemFollow);
        createTimeView = (TextView) findViewById(ResIds.postDetailHeaderCreateTime);
        titleView = (TextView) findViewById(ResIds.postDetailHeaderTitle);
        descView = (HtmlTextView) findViewById(ResIds.postDetailHeaderDesc);
        picsLayout = (LinearLayout) findViewById(ResIds.postDetailHeaderPics);
        userParentView = (LinearLayout) findViewById(ResIds.userParentView);
        infoDescView = (TextView) findViewById(ResIds.postDetailInfoDesc);
        likeButton = (LikeButton) findViewById(ResIds.postDetailHeaderLike);
        votingView = findViewById(ResIds.postDetailHeaderVoting);
        // The user row gets its listener here, unlike the others, which are set on each bind.
        userParentView.setOnClickListener(this);
    }

    /**
     * Parses entity.data with the inherited gson instance and always returns true.
     */
    @Override
    public boolean bindEntity(CardEntity entity) {

        CardPostHeaderItemPOJO pojo = gson.fromJson(entity.data, CardPostHeaderItemPOJO.class);

        postApi = pojo.postApi;
        // headerItem is stored before the sub-views are filled, so listeners added in
        // setSubViewData see the current item.
        headerItem = pojo;
        setSubViewData(pojo);
        setGridView(pojo);
        // The vote block is shown only when the item carries tmpVoting; otherwise it is hidden so
        // an earlier bind's vote does not linger.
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
     * hands both buttons to the checked-change and submit listeners.
     */
    private void showVoting() {
        final CardPostItemPOJO.Voting meta = headerItem.tmpVoting;
        RadioGroup votingRg = (RadioGroup) findViewById(ResIds.votingRadio);
        final RadioButton item1 = (RadioButton) findViewById(ResIds.votingItem1Radio);
        final RadioButton item2 = (RadioButton) findViewById(ResIds.votingItem2Radio);
        TextView votingSubmit = (TextView) findViewById(ResIds.votingSubmit);
        // Marks the submit control as selected from the start.
        votingSubmit.setSelected(true);
        // Reads items 0 and 1 directly, so the voting data must hold at least two items.
        item1.setText(meta.items.get(0).title + "  " + meta.items.get(0).count);
        item2.setText(meta.items.get(1).title + "  " + meta.items.get(1).count);
        votingRg.setOnCheckedChangeListener(new VotingCheckedListener(this, item1, meta, item2));
        votingSubmit.setOnClickListener(new VoteClickListener(this, item1, item2));
    }
}
