/*
 * Starts a private message from a user's home header. A signed-out tap first logs a login-page
 * statistics event, and in both cases opening the dialog is handed to the host as a delayed
 * MessageDialogAction.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class MessageClickListener implements View.OnClickListener {

    final MineHomeHeaderView homeHeaderView;

    MessageClickListener(MineHomeHeaderView homeHeaderView) {
        this.homeHeaderView = homeHeaderView;
    }

    /**
     * 打开私信对话页面
     */
    @Override
    public void onClick(View v) {
        if (!MxAccount.isLogin()) {
            MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "GoPriMessage");
        }
        // The value 3 goes to runDelayed unchanged; the dialog is opened later by
        // MessageDialogAction, not in this method.
        homeHeaderView.host.runDelayed(new MessageDialogAction(this), 3);
    }
}
