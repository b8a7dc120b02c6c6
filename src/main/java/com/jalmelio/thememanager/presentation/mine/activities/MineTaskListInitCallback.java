/*
 * When task setup succeeds, shows the total credits stored in TaskPrefs for the activity's userId,
 * then loads the waiting tasks and the completed tasks in that order. onFailure has an empty body,
 * so a failed setup loads nothing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import app.growth.storage.TaskPrefs;
import app.growth.callback.TaskCallback;

class MineTaskListInitCallback implements TaskCallback {

    final MineTaskListActivity activity;

    MineTaskListInitCallback(MineTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showCredits(TaskPrefs.getTotalCredits(activity, activity.userId));
        activity.loadWaitingTasks();
        activity.loadCompletedTasks();
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
