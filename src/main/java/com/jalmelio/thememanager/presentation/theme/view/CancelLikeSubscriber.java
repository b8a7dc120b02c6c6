/*
 * Handles the result of an unlike request for a post header. On success it shows a toast, clears
 * the header's like flag and leaves the view update to LikeButton.cancelLike; on error it shows
 * the exception message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class CancelLikeSubscriber extends rx.Subscriber {

    final LikeButton button;
    final CardPostHeaderItemPOJO postHeader;

    CancelLikeSubscriber(LikeButton button, CardPostHeaderItemPOJO postHeader) {
        this.button = button;
        this.postHeader = postHeader;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "取消成功");
        postHeader.like = false;
        button.cancelLike();
    }

    @Override
    public void onCompleted() {
    }
}
