/*
 * Runs syncLoginBindings for the current uid, waits one second, then sends activity.handler a
 * message with arg1 = 1, the value TokenRefreshHandler reacts to by requesting tasks and grade.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Message;

class GradeLoadRunnable implements Runnable {

    private final MineGradeListActivity activity;

    GradeLoadRunnable(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.syncLoginBindings(activity, activity.uid);
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.arg1 = 1;
        activity.handler.sendMessage(message);
    }
}
