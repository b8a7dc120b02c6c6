/*
 * Handles deleting one of the user's themes. onNext removes the theme with the stored id from the
 * list view, then opens a success message page. An API error opens a failure text with the error
 * message appended. Completion does nothing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class MineThemesDeleteSubscriber extends ApiErrorSubscriber {

    final MineThemesActivity activity;
    final int themeId;

    MineThemesDeleteSubscriber(MineThemesActivity activity, int themeId) {
        this.activity = activity;
        this.themeId = themeId;
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage("删除失败:" + e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(Object o) {
        activity.themeListView.removeItem(themeId);
        activity.openPage("删除成功");
    }
}
