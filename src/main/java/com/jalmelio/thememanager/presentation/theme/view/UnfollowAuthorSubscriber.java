/*
 * Handles the result of an unfollow request for a UserPOJO. On success it shows a toast,
 * re-selects the follow button, publishes the uid to the shared range state with code 2 and moves
 * the relation back; errors show a toast with the message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.home.state.StateHub;

import com.jalmelio.thememanager.presentation.common.pojo.UserPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class UnfollowAuthorSubscriber extends rx.Subscriber {

    final FollowButton button;
    final UserPOJO user;

    UnfollowAuthorSubscriber(FollowButton button, UserPOJO user) {
        this.button = button;
        this.user = user;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), "取消关注失败:" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(button.getContext(), "取消关注成功");
        button.setSelect(true);
        StateHub.getInstance().getRangeState().setRange(2, user.uid);
        // Reverses the follow mapping: 2 becomes 0 and 3 becomes 1, and other values stay. After 2
        // is changed to 0 the second test fails, so each value changes at most once.
        if (user.relation == 2) {
            user.relation = 0;
        }
        if(user.relation == 3){
            user.relation = 1;
        }
    }

    @Override
    public void onCompleted() {
    }
}
