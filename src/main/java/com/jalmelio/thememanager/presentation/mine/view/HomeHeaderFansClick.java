/*
 * Opens the fans list of the user shown in a home header, passing that user's nickname and uid as
 * the name and uid extras.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.content.Intent;
import android.view.View;

import com.jalmelio.thememanager.presentation.mine.activities.MineFansActivity;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

class HomeHeaderFansClick implements View.OnClickListener {

    final MineHomeHeaderView homeHeaderView;
    final MineHomePOJO.Header header;

    HomeHeaderFansClick(MineHomeHeaderView homeHeaderView, MineHomePOJO.Header header) {
        this.homeHeaderView = homeHeaderView;
        this.header = header;
    }

    @Override
    public void onClick(View v) {
        // Unlike HeaderFansAction, nothing is checked here, so header and header.user must be
        // non-null when the view is clicked.
        Intent intent = new Intent(homeHeaderView.context,MineFansActivity.class);
        intent.putExtra("name",header.user.nickname);
        intent.putExtra("uid",header.user.uid);
        homeHeaderView.context.startActivity(intent);
    }
}
