/*
 * Handles a tap on the avatar in a user's home header. The signed-in user's own avatar opens the
 * account profile, while anyone else's is opened in PreviewActivity with the URL given at
 * construction.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.util.Log;
import android.view.View;

import com.jalmelio.thememanager.presentation.mine.activities.MineHomeActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;
import com.jalmelio.thememanager.presentation.subchannel.activities.PreviewActivity;

import app.account.AccountHelper;

class HomeHeaderAvatarClick implements View.OnClickListener {

    final MineHomeHeaderView homeHeaderView;
    final MineHomePOJO.Header header;
    final MineHomeActivity activity;
    final String url;

    HomeHeaderAvatarClick(MineHomeHeaderView homeHeaderView, MineHomePOJO.Header header, MineHomeActivity activity, String url) {
        this.homeHeaderView = homeHeaderView;
        this.header = header;
        this.activity = activity;
        this.url=url;
    }

    @Override
    public void onClick(View v) {
        Log.d("hjd",homeHeaderView.getContext().toString());
        // Own-avatar detection compares the header user's uid with the user id in the current auth
        // info. On a match, needsRefresh is set on the home activity before the profile is opened.
        if (header.user.uid == AccountHelper.getAuthInfo(homeHeaderView.context).getUser().id) {
            activity.needsRefresh = true;
            AccountHelper.openProfile(homeHeaderView.context);
        } else {
            PreviewActivity.startWithUrl(homeHeaderView.context, url, false);
        }
    }
}
