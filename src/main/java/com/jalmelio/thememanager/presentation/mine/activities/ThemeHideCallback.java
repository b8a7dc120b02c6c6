/*
 * Reports the result of hiding one of the user's themes: success sets the share status at the
 * stored position to 0 and shows a success message, while an API error shows a failure message
 * with its text appended.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class ThemeHideCallback extends ApiErrorSubscriber {

    private final MineThemesActivity activity;
    private final int position;

    ThemeHideCallback(MineThemesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object o) {
        // 0 is the status written on hide; ThemeOpenCallback writes 1 for the same row.
        activity.themeListView.updateShareStatus(position, 0);
        activity.openPage("主题隐藏成功");
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage("主题隐藏失败:" + e.getMessage());
    }
}
