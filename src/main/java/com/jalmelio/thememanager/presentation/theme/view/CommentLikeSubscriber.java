/*
 * Handles the result of a like or unlike request for one comment. On success it updates that
 * comment's like button, its cached like flag and its visible count, then asks the hosting comment
 * screen to reload comments. The action value passed in picks the branch. Errors only show a toast
 * with the throwable's message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.presentation.theme.activities.ThemeCommentActivity;
import com.jalmelio.thememanager.presentation.theme.pojo.CardCommentPOJO;

import app.config.ColorIds;

class CommentLikeSubscriber 
extends rx.Subscriber
{
    /**
     * Comment model whose like flag is kept in step with the button's selected state.
     */
    final CardCommentPOJO pojo;

    /**
     * Selects what onNext does: 2 takes the like branch, 3 the unlike branch, and any other value
     * leaves the view untouched.
     */
    final int action;

    final LikeButton likeButton;

    CommentLikeSubscriber(LikeButton likebutton, int i, CardCommentPOJO cardcommentpojo)
    {
        super();
        likeButton = likebutton;
        action = i;
        pojo = cardcommentpojo;
    }

    public void onCompleted()
    {
    }

    public void onError(Throwable throwable)
    {
        BaseActivity.showToast(likeButton.getContext(), throwable.getMessage());
    }

    public void onNext(Object obj)
    {

        // Both branches cast the button's context to ThemeCommentActivity to reload comments, so
        // this subscriber only works inside that screen.
        if(action == 2){

            BaseActivity.showToast(likeButton.getContext(), "点赞成功");

            likeButton.likeIcon.setSelected(true);

            pojo.like = true;

            try {

                // The count view holds either a number or a placeholder literal that stands for
                // zero likes. The placeholder becomes "1"; otherwise the parsed number goes up by
                // one, e.g. "4" becomes "5".
                CharSequence chars = likeButton.likeCountView.getText().toString();

                if("赞".equalsIgnoreCase(chars.toString())){
                    likeButton.likeCountView.setText("1");
                }else{
                    int num = Integer.valueOf(likeButton.likeCountView.getText().toString());
                    num = num + 1;
                    likeButton.likeCountView.setText((num+""));
                }

                likeButton.likeCountView.setTextColor(likeButton.getContext().getResources().getColor(ColorIds.tm_tab_text_color));

                if(likeButton.likeCountView.getVisibility() == View.GONE){
                    likeButton.likeCountView.setVisibility(View.VISIBLE);
                }

            }catch (Exception e){
                // A parse failure is only logged, and the icon and flag set above stay updated.
                e.printStackTrace();
            }


            ((ThemeCommentActivity)likeButton.getContext()).fetchComments(false);

        }else if(action == 3){

            BaseActivity.showToast(likeButton.getContext(), "取消成功");

            likeButton.likeIcon.setSelected(false);

            pojo.like = false;

            try {

                // The text is parsed directly, so a placeholder in the view throws and is caught
                // below. "1" becomes "0", which the check below turns back into the placeholder.
                int num = Integer.valueOf(likeButton.likeCountView.getText().toString());
                num = num - 1;
                likeButton.likeCountView.setText((num+""));

                likeButton.likeCountView.setTextColor(likeButton.getResources().getColor(ColorIds.tm_text_white_non_transparency_30));

                if( "0".equalsIgnoreCase(likeButton.likeCountView.getText().toString().trim())){
                    likeButton.likeCountView.setText("赞");
                }


            }catch (Exception e){
                e.printStackTrace();
            }

            ((ThemeCommentActivity)likeButton.getContext()).fetchComments(false);

        }

    }
}
