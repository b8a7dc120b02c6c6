/*
 * Receives grade upgrade data for the dialog activity. A non-null result goes to showUpgradeInfo,
 * and a null one shows a short toast instead. Completion and API errors have empty bodies, so they
 * show nothing.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.widget.Toast;

import com.jalmelio.thememanager.data.api.ApiErrorSubscriber;
import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskUpgradePOJO;

class MineDialogQuanSubscriber extends ApiErrorSubscriber<GradeTaskUpgradePOJO> {

    final MineDialogQuanActivity activity;

    MineDialogQuanSubscriber(MineDialogQuanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(GradeTaskUpgradePOJO gradeTaskUpgradePOJO) {
        if (gradeTaskUpgradePOJO != null) {
            activity.showUpgradeInfo(gradeTaskUpgradePOJO);
        } else {
            Toast.makeText(activity, "数据为空", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onApiError(ApiException e) {

    }
}
