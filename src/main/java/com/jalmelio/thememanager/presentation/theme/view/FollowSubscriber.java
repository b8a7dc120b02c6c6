/*
 * Runs the same success path as the author follow, but for a post header's user and with no
 * statistics event. It shows a toast, deselects the button, publishes the uid with range code 1
 * and advances the relation; errors toast the message.
 */
package com.jalmelio.thememanager.presentation.theme.view;

import app.home.state.StateHub;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostHeaderItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;
import com.jalmelio.thememanager.utils.DownloadStatUtils;

class FollowSubscriber extends rx.Subscriber {

    final FollowButton button;
    final CardPostHeaderItemPOJO postHeader;

    FollowSubscriber(FollowButton button, CardPostHeaderItemPOJO postHeader) {
        this.button = button;
        this.postHeader = postHeader;
    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(button.getContext(), "关注失败:" + e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        DownloadStatUtils.recordAction(button.getContext(), "followAuthor");
        BaseActivity.showToast(button.getContext(), "关注成功");
        button.setSelect(false);
        StateHub.getInstance().getRangeState().setRange(1, postHeader.user.uid);
        // Maps 0 to 2 and 1 to 3, leaving other values as they are. postHeader.user must be
        // non-null here, as it is for the uid read just above.
        if (postHeader.user.relation == 0) {
            postHeader.user.relation = 2;
        }
        if (postHeader.user.relation == 1) {
            postHeader.user.relation = 3;
        }
    }

    @Override
    public void onCompleted() {
    }
}
