/*
 * On a tap, binds the home header's user to its follow button with the UserPage label; nothing
 * happens while header is null.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {

    final MineHomeHeaderView homeHeaderView;

    UserInfoClickListener(MineHomeHeaderView homeHeaderView) {
        this.homeHeaderView = homeHeaderView;
    }

    @Override
    public void onClick(View v) {
        if (homeHeaderView.header != null) {
            homeHeaderView.followButton.bindUserWithText(homeHeaderView.header.user, "UserPage");
        }
    }
}
