package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;

import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

class UpgradeSuccessCallback implements rx.functions.Action1<DownAppPOJO> {

    final UpgradeManager manager;
    final Context context;

    UpgradeSuccessCallback(UpgradeManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void call(DownAppPOJO resPOJO) {
        manager.startDownload(context, resPOJO);
    }


}
