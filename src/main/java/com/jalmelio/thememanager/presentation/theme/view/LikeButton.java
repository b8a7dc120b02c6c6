/*
 * Shows a like icon and count label for post headers, posts and comments, and sends like or unlike
 * requests for them. Both child views are found in onFinishInflate, so every other method needs
 * the view to have been inflated from a layout. The setLike overloads render state from an item,
 * while addLike and cancelLike change the shown count in place without touching any item. The
 * toggle methods pick the request from the current like state and pass this view to the subscriber
 * that handles the reply.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.account.AccountHelper;
import app.config.ColorIds;
import app.config.ResIds;
import app.theme.api.UserApi;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.theme.pojo.CardCommentPOJO;

/**
 * 点赞按钮
 *
 * 作用：
 * 1.设置喜欢按钮的状态，即绑定数据逻辑，是否显示，是否高亮；
 * 2.管理喜欢按钮的点击，发出喜欢帖子，或取消喜欢帖子的请求。
 *
 */
public class LikeButton extends LinearLayout {

    ImageView likeIcon;
    TextView likeCountView;


    public LikeButton(Context context) {
        super(context);
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        likeIcon = (ImageView) findViewById(ResIds.postDetailHeaderLikeImg);
        likeCountView = (TextView) findViewById(ResIds.postDetailHeaderLikeNum);
    }



    /**
     * A negative count hides the whole button, and a zero count shows the placeholder word instead
     * of 0. The text color and icon selection follow header.like.
     */
    public void setLike(CardPostHeaderItemPOJO header)
    {
        int likeNum = header.likeNum;

        if( likeNum < 0 ) {
            setVisibility(View.GONE);
        } else {
            likeCountView.setText( likeNum + "");
            setVisibility(View.VISIBLE);
            if(likeNum == 0)  {
                likeCountView.setText("赞");
            } else {
                likeCountView.setVisibility(View.VISIBLE);
            }
        }

        if ( header.like ) {
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_tab_text_color));
            likeIcon.setSelected(true);
        } else {
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_text_white_non_transparency_30));
            likeIcon.setSelected(false);
        }

    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Deselects the icon and lowers the shown count by one, e.g. "3" becomes "2", while "1"
     * becomes "0" and is then replaced by the placeholder word. If the label holds the placeholder
     * word, parsing throws, and the catch leaves the text and its color unchanged.
     */
    public void cancelLike()
    {
        likeIcon.setSelected(false);

        try {

            String countStr = likeCountView.getText().toString();
            int count = Integer.valueOf(countStr) - 1;
            likeCountView.setText(count + "");

            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_text_white_non_transparency_30));

            String text = likeCountView.getText().toString().trim();

            if( "0".equalsIgnoreCase(text)) {
                likeCountView.setText("赞");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Selects the icon and raises the count: the placeholder word becomes "1" and "4" becomes "5".
     * The label is made visible only if it was GONE. Text that is neither a number nor the word
     * makes parsing throw, and the catch then skips the color and visibility updates.
     */
    public void addLike()
    {
        likeIcon.setSelected(true);

        try {

            String countStr = likeCountView.getText().toString();

            if( "赞".equalsIgnoreCase(countStr)) {
                likeCountView.setText("1");
            } else {
                int count = Integer.valueOf(countStr) + 1;
                likeCountView.setText(count + "");
            }

            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_tab_text_color));
            if( likeCountView.getVisibility() == View.GONE ) {
                likeCountView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Picks like or unlike from item.like, not from the icon, and hands the item and this view to
     * the subscriber.
     */
    public void toggleLike(CardPostHeaderItemPOJO item)
    {
        if( !item.like ) {
            UserApi.likePost(item.id).subscribe(new LikeSubscriber(this, item));
        } else {
            UserApi.unlikePost(item.id).subscribe(new CancelLikeSubscriber(this, item));
        }
    }

    public void toggleLike(CardPostItemPOJO item)
    {
        if( !item.like ) {

            UserApi.likePost(item.id).subscribe(new LikeCountSubscriber(this, item));

        } else {
            UserApi.unlikePost(item.id).subscribe(
                    new CancelLikeCountSubscriber(this, item));
        }
    }

    /**
     * For comments the choice follows the icon's selected state instead. Selected sends code 3
     * with the unlikeApi URL, otherwise code 2 with likeApi. item.menu must be non-null.
     */
    public void toggleCommentLike(final CardCommentPOJO item) {
        if (item == null) {
            return;
        }
        if (likeIcon.isSelected()) {
            requestCommentLike(item, 3, item.menu.unlikeApi);
        } else {
            requestCommentLike(item, 2, item.menu.likeApi);
        }
    }

    public void setLike(CardPostItemPOJO item)
    {
        int likeNum = item.likeNum;

        if( likeNum < 0 ) {
            setVisibility(View.GONE);
        } else {
            likeCountView.setText( likeNum + "");
            setVisibility(View.VISIBLE);
            if( likeNum == 0 ) {
                likeCountView.setText("赞");
            } else {
                likeCountView.setVisibility(View.VISIBLE);
            }
        }

        if ( item.like ) {
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_tab_text_color));
            likeIcon.setSelected(true);
        } else {
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_text_white_non_transparency_30));
            likeIcon.setSelected(false);
        }
    }

    /**
     * The token is read before the URL check. An empty or null URL ends the call without sending a
     * request.
     */
    private void requestCommentLike(final CardCommentPOJO item, final int likeOrUnLike, final String url) {
        String token = AccountHelper.getAuthInfo(getContext()).token;

        if (TextUtils.isEmpty(url)) {
            // url判空
            return;
        }

        UserApi.checkStatus(url, token).subscribe(new CommentLikeSubscriber(this, likeOrUnLike, item));

    }

    // 评论点赞按钮，设置是否显示点赞数字，用户是否已点赞的状态
    public void setLike(final CardCommentPOJO item) {
        if (item.likeNum < 0) {
            setVisibility(View.GONE);
        } else {
            likeCountView.setText(item.likeNum + "");
            setVisibility(View.VISIBLE);
            if (item.likeNum == 0) {
                likeCountView.setText("赞");
            } else {
                likeCountView.setVisibility(View.VISIBLE);
            }
        }
        // The count color and icon state follow item.like here too.
        if (item.like) {
            likeIcon.setSelected(true);
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_tab_text_color));
        } else {
            likeIcon.setSelected(false);
            likeCountView.setTextColor(getResources().getColor(ColorIds.tm_text_white_non_transparency_30));
        }
    }



}
