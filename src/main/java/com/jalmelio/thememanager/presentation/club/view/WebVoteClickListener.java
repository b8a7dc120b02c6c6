/*
 * Submits a vote from the web-view form of the post detail header, following the same steps as
 * VoteClickListener. A non-null extraInfo is requested through ApiRequest and WebVoteSubscriber
 * handles the reply; a null one shows a fixed toast and sends nothing.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.view.View;
import android.widget.RadioButton;

import app.theme.api.ApiRequest;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class WebVoteClickListener implements View.OnClickListener {
    final ClubPostDetailHeaderWebView headerView;
    final RadioButton optionOneButton;
    final RadioButton optionTwoButton;

    WebVoteClickListener(ClubPostDetailHeaderWebView clubPostDetailHeaderView, RadioButton optionOneButton, RadioButton optionTwoButton) {
        this.headerView = clubPostDetailHeaderView;
        this.optionOneButton = optionOneButton;
        this.optionTwoButton = optionTwoButton;
    }


    @Override
    public void onClick(View view) {
        // Only null is rejected; any other value, empty included, is sent as the request target.
        if (headerView.extraInfo != null) {
            // Passing this listener lets the subscriber reach both radio buttons and the header's
            // presenter.
            ApiRequest.get(headerView.extraInfo, CardPostItemPOJO.Voting.class).subscribe(new WebVoteSubscriber(this));
        } else {
            BaseActivity.showToast(headerView.context, "至少要选一个哇");
        }
    }
}
