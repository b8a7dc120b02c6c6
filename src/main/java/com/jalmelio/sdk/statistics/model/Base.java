package com.jalmelio.sdk.statistics.model;

import android.os.Build;

import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.DeviceInfo;
import com.jalmelio.sdk.statistics.StatisticsConfig;

import java.io.Serializable;

/**
 * 动态数据的基础数据：应用、版本、渠道与设备信息。Gson 按字段名写出。
 */
public class Base implements Serializable {
    public String appid = "";
    public String ver = "";
    public String vcode = "";
    public String child = "";
    public String imei = "";
    public String androidid = "";
    public String model = "";
    public String manufacturer = "";
    public String androidsdk = "";
    public String rominfo = "";
    public String net = "";
    /**
     * 1 once the data was stored for a later retry (ModelData.save), 0 when sent at once.
     */
    public int ic;

    public Base() {
        AppInfo appInfo = new AppInfo();
        DeviceInfo deviceInfo = new DeviceInfo();
        appid = AppInfo.getModelAppid();
        ver = appInfo.getVersionName();
        vcode = appInfo.getVersionCode();
        child = AppInfo.child == null ? "" : AppInfo.child;
        imei = DeviceInfo.imei;
        androidid = deviceInfo.getAndroidId();
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        androidsdk = String.valueOf(Build.VERSION.SDK_INT);
        rominfo = StatisticsConfig.getCustomRom();
        net = deviceInfo.getNetState().toString();
    }
}
