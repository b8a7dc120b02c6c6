/*
 * Receives the vote reply for VoteClickListener and reports the result through the header
 * presenter's openPage, adding a prefix to the error message on failure. On success, each option
 * button shows its title and current count.
 */
package com.jalmelio.thememanager.presentation.club.view;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;

class VoteSubscriber extends ApiErrorSubscriber<CardPostItemPOJO.Voting> {
    final VoteClickListener clickListener;

    VoteSubscriber(VoteClickListener voteClickListener) {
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
        // voting.items needs entries at indexes 0 and 1; with fewer, get throws
        // IndexOutOfBoundsException. Title and count are joined by two spaces, for example "A
        // 12".
        clickListener.optionOneButton.setText(voting.items.get(0).title + "  " + voting.items.get(0).count);
        clickListener.optionTwoButton.setText(voting.items.get(1).title + "  " + voting.items.get(1).count);
    }
}
