package com.jalmelio.thememanager.presentation.club.view;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalmelio.thememanager.presentation.club.pojo.CardPostItemPOJO;

/**
 * Keeps the vote address of the checked option in the header's extraInfo, which the submit button
 * requests.
 */
class VotingCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ClubPostDetailHeaderView headerView;
    final RadioButton optionOneButton;
    final CardPostItemPOJO.Voting voting;
    final RadioButton optionTwoButton;

    VotingCheckedListener(ClubPostDetailHeaderView headerView, RadioButton optionOneButton, CardPostItemPOJO.Voting voting, RadioButton optionTwoButton) {
        this.headerView = headerView;
        this.optionOneButton = optionOneButton;
        this.voting = voting;
        this.optionTwoButton = optionTwoButton;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == optionOneButton.getId()) {
            headerView.extraInfo = voting.items.get(0).api;
        } else if (checkedId == optionTwoButton.getId()) {
            headerView.extraInfo = voting.items.get(1).api;
        }
    }
}
