/*
 * Handles the result of deleting one message, started from MessageActivity.onDelete with the list
 * position captured at long-press time.
 */
package com.jalmelio.thememanager.presentation.message.activities;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class DeleteMessageSubscriber extends ApiErrorSubscriber<Boolean> {

    final MessageActivity activity;
    final int position;

    DeleteMessageSubscriber(MessageActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onApiError(ApiException e) {
        BaseActivity.showToast(activity, "error:" + e.getMessage());
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Any emitted value counts as success. The row is removed by the stored index, so if the list
     * changed during the request, whatever now sits at that index is removed.
     */
    @Override
    public void onNext(Boolean result) {
        BaseActivity.showToast(activity, "刪除成功");
        activity.adapter.removeItem(position);
    }

}
