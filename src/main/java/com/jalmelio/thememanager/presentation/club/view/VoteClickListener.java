/*
 * Submits a vote from a post detail header. The header's extraInfo is requested through
 * ApiRequest, and VoteSubscriber updates the two option buttons with the reply. When extraInfo is
 * null, no request is made and a fixed toast message is shown instead.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;
import android.widget.RadioButton;

import app.theme.api.ApiRequest;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class VoteClickListener implements View.OnClickListener {
    final ClubPostDetailHeaderView headerView;
    final RadioButton optionOneButton;
    final RadioButton optionTwoButton;

    VoteClickListener(ClubPostDetailHeaderView clubPostDetailHeaderView, RadioButton optionOneButton, RadioButton optionTwoButton) {
        this.headerView = clubPostDetailHeaderView;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
    }


    @Override
    public void onClick(View view) {
        // Only null is blocked here; any other value, an empty string included, is passed to
        // ApiRequest.get.
        if (headerView.extraInfo != null) {
            // The listener passes itself to the subscriber, so the reply can reach both option
            // buttons and the header's presenter.
            ApiRequest.get(headerView.extraInfo, CardPostItemPOJO.Voting.class).subscribe(new VoteSubscriber(this));
        } else {
            BaseActivity.showToast(headerView.context, "至少要选一个哇");
        }
    }
}
