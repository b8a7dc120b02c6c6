/*
 * When the task load succeeds, shows the user's total credits read from TaskPrefs for
 * activity.uid; a failure is ignored and leaves the credits text as it was.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import app.growth.callback.TaskCallback;
import app.growth.storage.TaskPrefs;

class GradeLoadCallback implements TaskCallback {

    private final MineGradeListActivity activity;

    GradeLoadCallback(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.setCreditsText(TaskPrefs.getTotalCredits(activity, activity.uid));
    }

    @Override
    public void onFailure(Throwable throwable) {
    }
}
