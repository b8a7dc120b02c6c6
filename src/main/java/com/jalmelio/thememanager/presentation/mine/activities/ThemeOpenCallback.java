/*
 * Counterpart of ThemeHideCallback for making a theme public: success sets the share status at the
 * stored position to 1 and shows a success message, and an API error shows a failure message with
 * its text.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;

class ThemeOpenCallback extends ApiErrorSubscriber {

    private final MineThemesActivity activity;
    private final int position;

    ThemeOpenCallback(MineThemesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object o) {
        // 1 is the status written on open; ThemeHideCallback writes 0.
        activity.themeListView.updateShareStatus(position, 1);
        activity.openPage("主题公开成功");
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage("主题公开失败:" + e.getMessage());
    }
}
