/*
 * Handles the result of an unlike request for a post item. On success it shows a toast, deselects
 * the like icon, clears the post's like flag, decrements the count shown beside the button and
 * greys that count; on error it shows the exception message in a toast.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.core.R;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class CancelLikeCountSubscriber extends rx.Subscriber {

    final LikeButton button;
    final CardPostItemPOJO post;

    CancelLikeCountSubscriber(LikeButton button, CardPostItemPOJO post) {
        this.button = button;
        this.post = post;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "取消成功");
        button.likeIcon.setSelected(false);
        post.like = false;
        // The icon and the model are updated above, outside this try, so they change even when the
        // count text cannot be parsed. Non-numeric text, such as "赞", makes valueOf throw, and the
        // empty catch leaves the text and colour as they were.
        try {
            int like = Integer.valueOf(button.likeCountView.getText().toString()) - 1;
            button.likeCountView.setText(like + "");
            button.likeCountView.setTextColor(button.getResources().getColor(R.color.tm_text_white_non_transparency_30));
            // For example "5" becomes "4", while "1" becomes "0" and is then replaced by the label
            // "赞".
            if("0".equalsIgnoreCase(button.likeCountView.getText().toString().trim())){
                button.likeCountView.setText("赞");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCompleted() {
    }
}
