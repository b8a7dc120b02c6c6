/*
 * Handles the result of a like request for a post header. On success it shows a toast, sets the
 * header's like flag and leaves the view update to LikeButton.addLike; on error it shows the
 * exception message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class LikeSubscriber extends rx.Subscriber {

    final LikeButton button;
    final CardPostHeaderItemPOJO postHeader;

    LikeSubscriber(LikeButton button, CardPostHeaderItemPOJO postHeader) {
        this.button = button;
        this.postHeader = postHeader;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "点赞成功");
        postHeader.like = true;
        button.addLike();
    }

    @Override
    public void onCompleted() {
    }
}
