/*
 * Asks the server whether a newer build of this app exists and caches the reply as Gson JSON under
 * localData in tm_upgrade_info. checkUpgrade sends the version code, SDK level, package name and
 * IMEI to ServerConfig.updateUrl. UpgradeSuccessCallback stores the reply and shows the update
 * dialog, and UpgradeErrorCallback toasts failures. hasForceUpgrade, hasNewVersion and
 * checkLocalData only read that cached JSON, so they report nothing until a check has succeeded.
 */
package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.download.DownAppHelper;

import java.util.HashMap;
import java.util.Map;

public class UpgradeManager {

    private static class InstanceHolder {
        static final UpgradeManager instance = new UpgradeManager();
    }

    /**
     * Opens a different file, service_config_sp, from the upgrade cache; getLocalString reads from
     * it.
     */
    public static SharedPreferences getUpgradePrefs(Context context) {
        return context.getSharedPreferences("service_config_sp", Context.MODE_PRIVATE + Context.MODE_MULTI_PROCESS);
    }

    /**
     * Returns false when the file, the JSON or the parsed object is missing; otherwise it returns
     * the cached reply's mandatory flag. It does not compare versions.
     */
    public static boolean hasForceUpgrade(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("tm_upgrade_info", Context.MODE_APPEND);
        if (prefs == null) {
            return false;
        }
        String json = prefs.getString("localData", null);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Gson gson = new Gson();
        DownAppPOJO pojo = gson.fromJson(json, DownAppPOJO.class);
        if (pojo == null) {
            return false;
        }
        return pojo.isMandatoryUpdate();
    }

    public static boolean hasNewVersion(Context context) {
        return InstanceHolder.instance.isLocalVersionNewer(context);
    }

    public static void checkUpgrade(Context context) {
        InstanceHolder.instance.requestUpgrade(context);
    }

    /**
     * Package-private so that UpgradeSuccessCallback writes the reply into the same file that
     * these readers use.
     */
    SharedPreferences getLocalPrefs(Context context) {
        return context.getSharedPreferences("tm_upgrade_info", Context.MODE_APPEND);
    }

    /**
     * True only when a cached reply exists, the installed version name is non-empty, and the
     * cached version_code is strictly above the installed code. For example, cached 120 against
     * installed 118 gives true, and 118 against 118 gives false.
     */
    private boolean isLocalVersionNewer(Context context) {
        SharedPreferences prefs = getLocalPrefs(context);
        if (prefs == null) {
            return false;
        }
        String json = prefs.getString("localData", null);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Gson gson = new Gson();
        DownAppPOJO pojo = gson.fromJson(json, DownAppPOJO.class);
        if (pojo == null) {
            return false;
        }
        String versionName = DeviceInfo.getInstance(context).getVersionName();
        if (TextUtils.isEmpty(versionName)) {
            return false;
        }
        try {
            long localCode = DeviceInfo.getInstance(context).getVersionCode();
            if (pojo.version_code > localCode) {
                return true;
            }
            return false;
        } catch (NumberFormatException nfe) {
            return false;
        }

    }

    /**
     * Returns the empty string, not null, when the key is absent.
     */
    public static String getLocalString(Context context, String key) {
        return getUpgradePrefs(context).getString(key, "");
    }

    private void requestUpgrade(final Context context) {

        Map<String, String> map = buildParams(context, false);
        rx.functions.Action1<DownAppPOJO> successCallback = new UpgradeSuccessCallback(this, context);
        rx.functions.Action1<Throwable> errorCallback = new UpgradeErrorCallback(this, context);

        ApiRequest.getWithParams(ServerConfig.updateUrl, map, DownAppPOJO.class).subscribe(successCallback, errorCallback);

    }

    /**
     * Replays the cached reply without a network call. An optional update is removed before the
     * dialog, so it shows only once. An uncancelable or mandatory update stays cached until the
     * installed code catches up. When the cached code is not above the installed one, the entry is
     * removed and false is returned.
     */
    private boolean applyLocalData(Context context) {
        SharedPreferences prefs = getLocalPrefs(context);
        if (prefs == null) {
            return false;
        }
        String json = prefs.getString("localData", null);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        Gson gson = new Gson();
        DownAppPOJO pojo = gson.fromJson(json, DownAppPOJO.class);
        if (pojo == null) {
            return false;
        }
        if (!pojo.isUncancelableUpdate() && !pojo.isMandatoryUpdate()) {
            prefs.edit().remove("localData").commit();
        }
        if (pojo.version_code > DeviceInfo.getInstance(context).getVersionCode()) {
            startDownload(context, pojo);
            return true;
        }
        prefs.edit().remove("localData").commit();
        return false;
    }

    public static boolean checkLocalData(Context context) {
        return InstanceHolder.instance.applyLocalData(context);
    }

    void startDownload(Context context, final DownAppPOJO resPOJO) {
        DownAppHelper.showUpdateDialog(context, resPOJO);
    }


    /**
     * auto becomes the string true or false; requestUpgrade always passes false.
     */
    private Map<String, String> buildParams(final Context context, final boolean auto) {
        return new HashMap<String, String>() {
            {

                put("version_code", String.valueOf(DeviceInfo.getInstance(context).getVersionCode()));
                put("auto_update", String.valueOf(auto));
                put("packagename", context.getPackageName());
                put("sys_ver_code", String.valueOf(Build.VERSION.SDK_INT));
                put("imei", DeviceInfo.getInstance(context).getImei());

            }
        };
    }

}
