/*
 * Handles callbacks from the credits web page for MineMainView's activity. It shows the copied
 * coupon code in a dialog, logs an event and starts account login, and stores the credits total
 * the page reports for the current user.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.app.AlertDialog;
import android.webkit.WebView;

import app.account.AccountHelper;
import app.growth.storage.TaskPrefs;

import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.presentation.mine.activities.MineCreditsActivity;

class MineCouponListener implements MineCreditsActivity.CreditsCallback {
    final MineMainView mineView;

    MineCouponListener(MineMainView mineView) {
        this.mineView = mineView;
    }

    @Override
    public void onCopyCoupon(WebView view, String H5Listener) {
        // H5Listener holds the coupon code shown in the message. Both buttons have null listeners,
        // so either one just closes the dialog.
        new AlertDialog.Builder(view.getContext()).setTitle("复制券码")
                .setMessage("已复制，券码为：" + H5Listener).setPositiveButton("是", null)
                .setNegativeButton("否", null).show();
    }

    @Override
    public void onLoginClick(WebView view, String H5Listener) {
        MxStatisticsAgent.onEvent("LoginPage_Enter_CX", "Source", "PointMall");
        MxAccount.login(mineView.activity);
    }

    @Override
    public void onCouponChanged(WebView view, String amount) {
        // The stored total is keyed by this user id, so each account keeps its own value.
        String currentUserId = String.valueOf(AccountHelper.getAuthInfo(mineView.activity).getUser().id);
        String oldAmount = TaskPrefs.getTotalCredits(mineView.activity, currentUserId);
        // The prefs are written only when the reported amount differs from the stored string, and
        // it is saved as given.
        if(!oldAmount.equals(amount)) {
            TaskPrefs.setTotalCredits(mineView.activity, currentUserId, amount);
        }
    }
}
