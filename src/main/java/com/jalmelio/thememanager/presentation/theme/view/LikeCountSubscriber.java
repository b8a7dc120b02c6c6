/*
 * Handles the result of a like request for a post item. On success it selects the like icon, sets
 * the post's like flag and increments the count text, then colours the count and makes it visible;
 * errors show the message in a toast.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;

import app.core.R;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class LikeCountSubscriber extends rx.Subscriber {

    final LikeButton button;
    final CardPostItemPOJO post;

    LikeCountSubscriber(LikeButton button, CardPostItemPOJO post) {
        this.button = button;
        this.post = post;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "点赞成功");
        button.likeIcon.setSelected(true);

        post.like = true;
        try {
            // The label "赞" stands for zero and becomes "1"; any other text is parsed, so "4"
            // becomes "5". Non-numeric text throws, and the catch then skips the colour and
            // visibility steps, while the icon and the model stay updated.
            if("赞".equalsIgnoreCase(button.likeCountView.getText().toString())){
                button.likeCountView.setText("1");
            }else{
                int like = Integer.valueOf(button.likeCountView.getText().toString()) + 1;
                button.likeCountView.setText(like+"");
            }
            button.likeCountView.setTextColor(button.getResources().getColor(R.color.tm_tab_text_color));
            if(button.likeCountView.getVisibility() == View.GONE){
                button.likeCountView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCompleted() {

    }
}
