/*
 * Handles a tap on the message entry: signed-out users get a login-page statistics event, then the
 * message screen is opened later through OpenMessageRunnable.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class MessageClickListener implements View.OnClickListener {

    final HomeActivity activity;

    MessageClickListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        // The event is logged only when signed out, but the screen is scheduled either way.
        if (!MxAccount.isLogin()) {
            MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "TMMessage");
        }
        activity.runDelayed(new OpenMessageRunnable(this), 2);
    }
}
