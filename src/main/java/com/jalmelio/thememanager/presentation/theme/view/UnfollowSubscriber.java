/*
 * Runs the unfollow success path for a post header's user. It shows a toast, re-selects the follow
 * button, publishes postHeader.user.uid with range code 2 and reverses the relation; errors show a
 * toast with the message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.home.state.StateHub;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class UnfollowSubscriber extends rx.Subscriber {

    final FollowButton button;
    final CardPostHeaderItemPOJO postHeader;

    UnfollowSubscriber(FollowButton button, CardPostHeaderItemPOJO postHeader) {
        this.button = button;
        this.postHeader = postHeader;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), "取消关注失败:" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "取消关注成功");
        button.setSelect(true);
        StateHub.getInstance().getRangeState().setRange(2, postHeader.user.uid);
        // Undoes the follow mapping: 2 becomes 0 and 3 becomes 1, while any other value is left as
        // it is. postHeader.user must be non-null here.
        if (postHeader.user.relation == 2) {
            postHeader.user.relation = 0;
        }
        if(postHeader.user.relation == 3){
            postHeader.user.relation = 1;
        }
    }

    @Override
    public void onCompleted() {
    }
}
