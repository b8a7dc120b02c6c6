/*
 * Handles pinning one theme to the top. onNext moves the theme with the stored id to the top of
 * the list view and opens a success page. An API error opens a failure text followed by the error
 * message. Completion does nothing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class MineThemesTopSubscriber extends ApiErrorSubscriber {

    final MineThemesActivity activity;
    final int themeId;

    MineThemesTopSubscriber(MineThemesActivity activity, int themeId) {
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage("置顶失败:" + e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        activity.themeListView.moveItemToTop(themeId);
        activity.openPage("置顶成功");
    }
}
