/*
 * Calls the activity's refreshAll when a retried task load reports onLoaded. The success and
 * failure callbacks have empty bodies and leave the screen unchanged.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import app.growth.callback.TaskListCallback;

class MineTaskListRetryCallback implements TaskListCallback {

    final MineTaskListActivity activity;

    MineTaskListRetryCallback(MineTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.refreshAll();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(Throwable e) {
    }
}
