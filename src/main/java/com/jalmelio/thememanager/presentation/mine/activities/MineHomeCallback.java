/*
 * Fills the home screen from the home response: it validates the data, sets the title to the
 * user's nickname, binds the header with the intent's "fromuser" extra (false when absent),
 * updates it, and builds tabs only on a first load; API errors only go to openPage.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;

class MineHomeCallback extends ApiErrorSubscriber<MineHomePOJO> {

    private final MineHomeActivity activity;
    private final boolean refresh;

    MineHomeCallback(MineHomeActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(MineHomePOJO pojo) {
        activity.validateHomeData(pojo);
        activity.titleView.setText(pojo.header.user.nickname);
        activity.headerView.setData(pojo.header, activity,activity.getIntent().getBooleanExtra("fromuser", false));
        activity.updateHeader(pojo.header);
        // On a refresh the existing tabs are kept; setupTabs runs only when this callback was
        // built with refresh false.
        if (!refresh) {
            activity.setupTabs(pojo.tabs);
        }
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage(e.getMessage());
    }
}
