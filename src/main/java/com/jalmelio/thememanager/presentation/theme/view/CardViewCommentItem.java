/*
 * One comment row in the comment list: it parses a CardCommentPOJO from the card's JSON, fills
 * avatar, nickname, medal, level, time, text, optional reply and like state, and routes taps. A
 * tap on the row asks the hosting ThemeCommentActivity to aim a reply at this comment's author, a
 * tap on the avatar opens the author through the inherited listener, a tap on the like button
 * toggles the like, and a long press schedules a ShowMenuRunnable. Views are found once in
 * onFinishInflate, so binding and clicks need the layout inflated first, and onClick reads the
 * commentPojo stored by the latest bind.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayout;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.AccountHelper;
import app.config.ColorIds;
import app.config.ResIds;
import app.theme.api.UserApi;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.card.view.CardView;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;
import com.jalmelio.thememanager.presentation.theme.pojo.CardCommentPOJO;
import com.jalmelio.thememanager.utils.TimeFormatter;

public class CardViewCommentItem extends CardView implements View.OnClickListener, View.OnLongClickListener {

    private TextView author;

    private TextView createTime;

    private TextView comment;
    private TextView reply;

    private LinearLayout container;

    private UniversalImageView avatar;

    /**
     * Set by bind and read by onClick; null until the first successful bind.
     */
    CardCommentPOJO commentPojo;

    private LikeButton likeButton;

    private GridLayout picsGrid;

    private UniversalImageView medalImage;
    private TextView levelText;
    private LinearLayout replyLayout;
    String nickname;

    Context context;

    public CardViewCommentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CardViewCommentItem(Context context) {
        super(context);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean bind(CardCommentPOJO data) {
        // A null comment, as Gson returns for empty data, leaves the view unchanged and reports
        // false.
        if (data == null)
            return false;
        this.commentPojo = data;
        setViewData(data);
        return true;
    }

    private void setViewData(CardCommentPOJO data) {
        avatar.setAsCircle(true);
        if (data.user != null) {
            avatar.setImageUrl(data.user.avatar);
        }
        // desc and reply are rendered as HTML, so markup in them is shown formatted rather than as
        // raw tags.
        comment.setText(Html.fromHtml(data.desc));
        if (!TextUtils.isEmpty(data.reply)) {
            reply.setText(Html.fromHtml(data.reply));
            // Both branches set visibility, so rebinding this view with a comment that has no
            // reply hides a panel shown for an earlier one.
            replyLayout.setVisibility(View.VISIBLE);
            replyLayout.setBackgroundColor(getResources().getColor(ColorIds.black_non_transparency_10));
        } else {
            replyLayout.setVisibility(View.GONE);
        }
        createTime.setText(TimeFormatter.format(data.time));
        if (data.user != null) {
            nickname = data.user.nickname;
            author.setText(nickname);

//            作者勋章
            if (!TextUtils.isEmpty(data.user.medal)) {
                medalImage.setVisibility(View.VISIBLE);
                medalImage.setImageNoBackGroundUrl(data.user.medal);
            } else medalImage.setVisibility(View.GONE);
//            作者等级
            if (!TextUtils.isEmpty(data.user.level)) {
                levelText.setVisibility(View.VISIBLE);
                // A level of 5, for example, shows as Lv.5.
                levelText.setText(String.format("Lv.%s", data.user.level));
            } else levelText.setVisibility(View.GONE);
        }
        likeButton.setLike(data);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        author = (TextView) findViewById(ResIds.tv_author);
        createTime = (TextView) findViewById(ResIds.tv_create_time);
        comment = (TextView) findViewById(ResIds.tv_comment);
        reply = (TextView) findViewById(ResIds.tv_reply);
        container = (LinearLayout) findViewById(ResIds.view_parent);
        replyLayout = (LinearLayout) findViewById(ResIds.ll_reply);
        likeButton = (LikeButton) findViewById(ResIds.postDetailHeaderLike);
        medalImage = (UniversalImageView) findViewById(ResIds.uiv_item_medal);
        levelText = (TextView) findViewById(ResIds.tv_item_lv);

        avatar = (UniversalImageView) findViewById(ResIds.iv_avatar);
        picsGrid = (GridLayout) findViewById(ResIds.gl_pics);

        likeButton.setOnClickListener(this);
        avatar.setOnClickListener(this);
        container.setOnClickListener(this);
        // The row takes both click and long click; onLongClick returns true for it, so a long
        // press is not also delivered as a click.
        container.setOnLongClickListener(this);
    }

    @Override
    public boolean bindEntity(CardEntity entity) {
        CardCommentPOJO pojo = gson.fromJson(entity.data, CardCommentPOJO.class);
        return bind(pojo);
    }

    @Override
    public void onClick(View v) {
        if (v == likeButton) {
            likeButton.toggleCommentLike(commentPojo);
            MxStatisticsAgent.onEvent("TM_Comment_Like_XDX");
        } else if (v.getId() == ResIds.iv_avatar) {
            // Author taps are ignored unless the user exists and reports an available target.
            if (commentPojo.user != null && commentPojo.user.isTargetAvailable()) {
                MxStatisticsAgent.onEvent("TM_Comment_ClickAuthor_CG");
                listener.handleTarget(commentPojo.user);
            }
        } else if (v.getId() == ResIds.view_parent) {
            // replyApi stays null when the comment has no menu or an empty reply API, and that
            // null is still passed on to the activity.
            String replyApi = null;
            if (commentPojo.menu != null && !TextUtils.isEmpty(commentPojo.menu.replyApi)) {
                replyApi = commentPojo.menu.replyApi;
            }
            // The context must be a ThemeCommentActivity here, otherwise the cast throws
            // ClassCastException.
            if (commentPojo != null && commentPojo.user != null)
                ((ThemeCommentActivity) context).setReplyTarget(commentPojo.user.nickname, replyApi);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (v.getId() == ResIds.view_parent) {
            MxStatisticsAgent.onEvent("TM_Comment_LongPress_XDX");
            BaseActivity.findCallbackHost(context).runDelayed(new ShowMenuRunnable(this), 3);
            return true;
        }
        return false;
    }

    /**
     * Uses the android.text ClipboardManager, whose setText replaces the clipboard with plain
     * text, then confirms with a long toast.
     */
    final void copyToClipboard(String theMsg) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(theMsg);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_LONG).show();
    }


    final void loadReplies(int replyCount, String url) {
        // An empty url ends the call without any request; otherwise the request carries the
        // current auth token and its result goes to a DeleteCommentSubscriber holding this view
        // and replyCount.
        String token = AccountHelper.getAuthInfo(context).token;
        if (TextUtils.isEmpty(url)) return;
        UserApi.checkStatus(url, token).subscribe(new DeleteCommentSubscriber(this, replyCount));
    }
}
