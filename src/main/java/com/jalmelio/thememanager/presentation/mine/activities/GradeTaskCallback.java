/*
 * Receives the grade task list: on success it stores the list, sets hasTaskData and refreshes the
 * UI; on an API error it shows the message, clears both data flags, swaps the loading indicator
 * for a retry hint and makes the content area clickable to retry.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskListPOJO;

class GradeTaskCallback extends ApiErrorSubscriber<GradeTaskListPOJO> {

    /**
     * Package-visible so GradeRetryClickListener can reach the activity through this callback.
     */
    final MineGradeListActivity activity;

    GradeTaskCallback(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(GradeTaskListPOJO mineGradeTaskListPOJO) {
        activity.taskListPojo = mineGradeTaskListPOJO;
        activity.hasTaskData = true;
        activity.updateUi();
    }

    @Override
    public void onApiError(ApiException e) {
        activity.openPage(e.getMessage());
        // Both flags are cleared, so grade data stored by GradeInfoCallback no longer counts as
        // loaded after this failure either.
        activity.hasTaskData = false;
        activity.hasGradeData = false;

        // Any exception from these view updates is swallowed; the message and cleared flags above
        // still apply.
        try {
            activity.loadingProgressBar.setVisibility(View.GONE);
            activity.dipTextView.setText("加载失败，请确认网络或者点击刷新！");
            activity.loadContentLayout.setOnClickListener(new GradeRetryClickListener(this));
        } catch (Exception mEx) {
        }
    }
}
