/*
 * Handles the reply to the unfollow request sent from ClubHomeMenuPopup. A success toasts,
 * dismisses the popup and finishes the club home activity, and an error toasts the exception
 * message.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class UnfollowSubscriber extends rx.Subscriber {
    final ClubHomeMenuPopup menu;

    UnfollowSubscriber(ClubHomeMenuPopup menuPopup) {
        this.menu = menuPopup;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        BaseActivity.showToast(menu.activity, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        BaseActivity.showToast(menu.activity, "取消关注成功");
        menu.dismiss();
        menu.activity.finish();
    }
}
