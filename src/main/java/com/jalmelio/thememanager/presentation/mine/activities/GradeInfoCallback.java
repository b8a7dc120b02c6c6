/*
 * Receives the grade and user info response: onNext stores the data on the activity, marks
 * hasGradeData and asks it to refresh its UI, while an API error only passes the message to
 * openPage and leaves hasGradeData untouched.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.util.Log;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.MineGradePOJO;

class GradeInfoCallback extends ApiErrorSubscriber<MineGradePOJO> {

    private final MineGradeListActivity activity;

    GradeInfoCallback(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(MineGradePOJO mineGradePOJO) {
        // The data and flag are set before updateUi runs so it reads them from the activity;
        // GradeTaskCallback sets the matching hasTaskData for the task request.
        activity.gradePojo = mineGradePOJO;
        activity.hasGradeData = true;
        Log.i("leain", "http   getGradeAndUserInfo == " + System.currentTimeMillis());
        activity.updateUi();
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage(e.getMessage());
    }
}
