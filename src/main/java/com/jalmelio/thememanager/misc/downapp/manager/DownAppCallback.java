/*
 * Success handler for the download-app request. It sets AppName to a fixed display name for two
 * known package names, then passes the reply to DownAppManager.showDialog with the context and
 * source captured at construction.
 */
package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;

import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

class DownAppCallback implements rx.functions.Action1<DownAppPOJO> {

    final DownAppManager manager;
    final String packageName;
    final Context context;
    final String source;

    DownAppCallback(DownAppManager manager, String packageName, Context context, String source) {
        this.manager = manager;
        this.packageName = packageName;
        this.context = context;
        this.source = source;
    }

    @Override
    public void call(DownAppPOJO resPOJO) {
        // For any other package, the name from the server is shown unchanged.
        if (packageName.equals("com.vlocker.locker")) {
            resPOJO.AppName = "微锁屏";
        } else if (packageName.equals("com.jalmelio.launcher")) {
            resPOJO.AppName = "示例启动器";
        }
        manager.showDialog(context, resPOJO, source);
    }

}
