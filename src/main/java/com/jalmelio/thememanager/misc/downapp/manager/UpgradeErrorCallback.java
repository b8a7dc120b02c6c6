/*
 * Failure handler for the upgrade check. An ApiException with code 304 shows a fixed toast text.
 * Any other throwable, including an ApiException with another code, shows its own message.
 */
package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;

import com.jalmelio.thememanager.data.api.ApiException;
import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

class UpgradeErrorCallback implements rx.functions.Action1<Throwable> {

    final UpgradeManager manager;
    final Context context;

    UpgradeErrorCallback(UpgradeManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        if (throwable instanceof ApiException && ((ApiException) throwable).getCode() == 304) {
            BaseActivity.showToast(context, "已经是最新版本");
        } else {
            BaseActivity.showToast(context, throwable.getMessage());
        }
    }

}
