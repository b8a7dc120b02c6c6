package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;

import com.google.gson.Gson;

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
        // Kept for the next start: the splash checks it for a forced update, home shows it again.
        manager.getLocalPrefs(context).edit().putString("localData", new Gson().toJson(resPOJO)).apply();
        manager.startDownload(context, resPOJO);
    }


}
