/*
 * Refreshes every part of the task list screen through refreshAll on onLoaded. Neither onSuccess
 * nor onFailure does anything, since both bodies are empty.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import app.growth.callback.TaskListCallback;

class MineTaskListTaskCallback implements TaskListCallback {

    final MineTaskListActivity activity;

    MineTaskListTaskCallback(MineTaskListActivity activity) {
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
