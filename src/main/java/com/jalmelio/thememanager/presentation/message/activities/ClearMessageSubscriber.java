/*
 * Handles the result of the clear-all request started in MessageActivity.onConfirm, and closes
 * that request's confirm dialog on completion or on error.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import android.app.Dialog;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class ClearMessageSubscriber extends ApiErrorSubscriber<Boolean> {

    final MessageActivity activity;
    final Dialog dialog;

    ClearMessageSubscriber(MessageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiError(ApiException e) {
        dialog.dismiss();
        BaseActivity.showToast(activity, "清空失败");
    }

    @Override
    public void onCompleted() {
        dialog.dismiss();
    }

    /**
     * Any emitted value, true or false, is treated as success: the list restarts at page 1 and
     * reloads with refresh=true.
     */
    @Override
    public void onNext(Boolean result) {
        BaseActivity.showToast(activity, "清空成功");
        activity.page = 1;
        activity.loadPage(true);
    }

}
