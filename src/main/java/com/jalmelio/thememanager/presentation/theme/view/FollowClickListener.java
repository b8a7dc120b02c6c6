package com.jalmelio.thememanager.presentation.theme.view;

import android.view.View;

/**
 * The author card's follow button: follows or unfollows the bound user, as its relation says.
 */
class FollowClickListener implements View.OnClickListener {
    final ThemeAuthorItemView view;

    FollowClickListener(ThemeAuthorItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.followButton.bindUser(view.user);
    }
}
