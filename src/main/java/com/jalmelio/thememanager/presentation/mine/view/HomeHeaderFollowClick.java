/*
 * Opens the follow list of the user shown in a home header, passing that user's uid and nickname
 * to MineFollowActivity.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.jalmelio.thememanager.presentation.mine.activities.MineFollowActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

class HomeHeaderFollowClick implements View.OnClickListener {

    final MineHomeHeaderView homeHeaderView;
    final MineHomePOJO.Header header;

    HomeHeaderFollowClick(MineHomeHeaderView homeHeaderView, MineHomePOJO.Header header) {
        this.homeHeaderView = homeHeaderView;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeHeaderView.context,MineFollowActivity.class);
        Log.d("tmp", "d20797710 " + header.user.uid);
        // The extras use the same keys as HomeHeaderFansClick, uid and name. They are read from
        // header.user without a null check, so it must be set before a click.
        intent.putExtra("uid",header.user.uid);
        intent.putExtra("name",header.user.nickname);
        homeHeaderView.context.startActivity(intent);
    }
}
