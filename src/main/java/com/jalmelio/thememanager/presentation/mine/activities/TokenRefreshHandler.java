/*
 * Handler callback for the grade screen: a message with arg1 1, as GradeLoadRunnable sends,
 * fetches the task reward and then requests the grade, each with the current MxAccount token; any
 * other arg1 is ignored.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.os.Handler;
import android.os.Message;

import com.jalmelio.mxauth.account.entity.MxAccount;

class TokenRefreshHandler implements Handler.Callback {

    private final MineGradeListActivity activity;

    TokenRefreshHandler(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = false;
        switch (msg.arg1) {
            case 1:
                activity.fetchTaskReward(MxAccount.getToken());
                activity.requestGrade(MxAccount.getToken());
                break;
        }
        // Always false, so the Handler also passes each message on to its own handleMessage.
        return result;
    }
}
