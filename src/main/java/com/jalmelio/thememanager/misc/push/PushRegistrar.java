/*
 * Registers the app for push 20 seconds after scheduleRegister is called, and only from the main
 * process. The delay uses a Handler on the calling thread's looper, so scheduleRegister must run
 * on a thread that has one. registerPush sets the user id, version name and code, IMEI and channel
 * on PushAgent, registers with an app id and key, and then passes a PushLogger to e.a.
 */
package com.jalmelio.thememanager.misc.push;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;

import app.account.AccountHelper;

import com.jalmelio.mxauth.account.deviceinfo.DeviceInfo;
import com.jalmelio.sdk.push.PushAgent;
import com.jalmelio.thememanager.utils.LogUtils;

import java.util.List;

public class PushRegistrar {

    public static void scheduleRegister(Context context) {
        if (!isMainProcess(context)) {
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new RegisterPushTask(context), 20000L);
    }

    static void registerPush(Context context) {
        LogUtils.log("pushlog", "registerPush=======APP_ID=YOUR_MIPUSH_APP_ID");
        PushAgent.setMXUserId(context, AccountHelper.getAuthInfo(context).getUser().id);
        PushAgent.setVersionName(context, DeviceInfo.getInstance(context).getVersionName());
        PushAgent.setAppVersionCode(context, DeviceInfo.getInstance(context).getVersionCode());
        PushAgent.setImei(context,DeviceInfo.getInstance(context).getImei());
        PushAgent.setChannelName(context,DeviceInfo.getInstance(context).getChannel());
        PushAgent.registerPush(context, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        com.xiaomi.mipush.sdk.e.a(context, createLogger());
    }

    /**
     * Matches the current pid to a running process named exactly as the package. A process with
     * any other name gets false, as does a null ActivityManager.
     */
    private static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            String pkgName = context.getPackageName();
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid && pkgName.equals(process.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static b.j.a.a.b.a_2 createLogger() {
        return new PushLogger();
    }

}
