/*
 * Handles the vote reply for WebVoteClickListener. On success it reports a fixed message through
 * the header presenter's openPage and rewrites both option buttons with title and count; on
 * failure it reports the error message with a prefix. Completion needs no action.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;

class WebVoteSubscriber extends ApiErrorSubscriber<CardPostItemPOJO.Voting> {
    final WebVoteClickListener clickListener;

    WebVoteSubscriber(WebVoteClickListener voteClickListener) {
        this.clickListener = voteClickListener;
    }


    @Override
    public void onApiError(ApiException apiError) {
        clickListener.headerView.presenter.openPage("出错:" + apiError.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(CardPostItemPOJO.Voting voting) {
        clickListener.headerView.presenter.openPage("投票成功");
        // voting.items must hold indexes 0 and 1. An empty reply throws at once, and a one-item
        // reply updates the first button and then throws.
        clickListener.optionOneButton.setText(voting.items.get(0).title + "  " + voting.items.get(0).count);
        clickListener.optionTwoButton.setText(voting.items.get(1).title + "  " + voting.items.get(1).count);
    }
}
