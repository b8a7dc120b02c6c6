package com.jalmelio.growth.config.deviceinfo;

/**
 * DeviceInfo.toJson passes this to Gson, so the field names become the JSON keys; dpi holds
 * "width*height", not a density.
 */
public class DeviceSummaryEntity {
    public String packageName;
    public String imei;
    public String imsi;
    public String androidId;
    public String ver;
    public int vcode;
    public String channel;
    public String subChannel;
    public String net;
    public long install;
    public String model;
    public String manufacturer;
    public String release;
    public int sdk;
    public String dpi;
    public String mac;
}
