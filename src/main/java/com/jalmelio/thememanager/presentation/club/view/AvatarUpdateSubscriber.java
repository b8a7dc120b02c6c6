/*
 * Reports the result of the avatar upload started by ClubHomeMenuPopup. A success shows a fixed
 * toast and refreshes the activity, and an error toasts the exception message.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class AvatarUpdateSubscriber extends rx.Subscriber {
    final ClubHomeMenuPopup menu;

    AvatarUpdateSubscriber(ClubHomeMenuPopup menu) {
        this.menu = menu;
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
        BaseActivity.showToast(menu.activity, "更改成功");
        menu.activity.refresh();
    }
}
