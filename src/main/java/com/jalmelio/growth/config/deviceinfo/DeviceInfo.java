/*
 * Collects device, app package, channel and network facts into one process-wide instance and
 * serializes them to JSON through DeviceSummaryEntity. getInstance returns the lazily created
 * singleton and binds its application context and SharedPreferences on the first call; every
 * getter that uses the context or preferences depends on that call having happened. Build values
 * are read in the constructor, while package details, phone IDs, MAC, channel and Android ID are
 * loaded on first request and kept in fields. An ID the system cannot supply is replaced by a
 * generated short UUID stored in preferences, so it stays the same across launches.
 */
package com.jalmelio.growth.config.deviceinfo;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.channel.ChannelReader;
import com.jalmelio.mxauth.account.deviceinfo.ShortUUID;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {
    private String androidId;
    private int versionCode;
    private String model;
    private String imei;
    private String imsi;
    private String manufacturer;
    private String mac;

    public String getVersionName() {
        // versionName is null until loadPackageInfo succeeds. If the package lookup fails, it
        // stays null and every call retries the lookup.
        if (versionName == null) {
            loadPackageInfo();
        }
        return versionName;
    }

    /**
     * Only the application context of the first context is kept; later calls return the same instance without rebinding it to
     * the new context.
     */
    public static DeviceInfo getInstance(Context context) {
        DeviceInfo instance = InstanceHolder.instance;
        instance.initialize(context);
        return instance;
    }

    public String getSubChannel() {
        // preferences is assigned only in initialize, so this needs getInstance to have run. It
        // returns null when nothing is stored under subChannel, and nothing in this class writes
        // that key.
        return preferences.getString("subChannel", null);
    }

    /**
     * Holder idiom: the JVM creates the instance on the first access to InstanceHolder, and class
     * initialization makes that creation happen once even across threads.
     */
    private static class InstanceHolder {
        static final DeviceInfo instance = new DeviceInfo();
    }

    private Context appContext;
    private boolean initialized = false;
    private int sdkVersion;

    private SharedPreferences preferences;
    private String channel;
    /**
     * -1 marks package info as not yet loaded. getFirstInstallTime reloads while the value stays
     * -1.
     */
    private long firstInstallTime = -1;
    private String versionName;
    /**
     * Filled on the first getDeviceSummary call and then reused, so values that change later, such
     * as the network type, are not refreshed in it.
     */
    private DeviceSummaryEntity summary;
    private String release;

    /**
     * Reads only static Build values, so the singleton can be built before any Context exists.
     */
    public DeviceInfo() {
        this.model = Build.MODEL;
        this.release = Build.VERSION.RELEASE;
        this.manufacturer = Build.MANUFACTURER;
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    private DeviceInfo initialize(Context context) {
        // The flag makes only the first context count. The preference file is opened from the
        // context that was passed in.
        if (!initialized) {
            this.appContext = context.getApplicationContext();
            this.initialized = true;
            this.preferences = context.getSharedPreferences("growth_preference", Context.MODE_APPEND);
        }

        return this;
    }

    /**
     * Radio types EVDO 0/A/B, HSDPA, HSUPA, HSPA, HSPAP, UMTS, EHRPD and LTE return true. GPRS,
     * EDGE, CDMA, 1xRTT, IDEN and any unlisted type return false. getNetworkType uses the result
     * to pick between "3g" and "2g", so an LTE connection reports "3g".
     */
    private static boolean is3gNetwork(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) return false;
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }

    /**
     * Fills versionName, versionCode and firstInstallTime in one lookup. On NameNotFoundException
     * all three keep their sentinel values (null, 0, -1), so the lazy getters try again on their
     * next call.
     */
    private void loadPackageInfo() {
        PackageManager packageManager = appContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadPhoneIds() {
        TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
        // imei is read only when READ_PHONE_STATE is granted. Without the permission it stays
        // null, and getImei calls this method again each time.
        if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = resolveId("imei", tm.getDeviceId());
            imsi = tm.getSubscriberId();
        }
        // Runs whether or not the permission was granted, so imsi always ends up non-empty: the
        // value from the system, the stored value, or a newly generated one.
        imsi = resolveId("imsi", imsi);
    }

    private String getScreenResolution() {
        // Reads the system display metrics rather than the app context's metrics, giving for
        // example 1080 and 1920, which are joined as "1080*1920".
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        return String.valueOf(width) + "*" + String.valueOf(height);
    }

    private String getMacFromFile() {
        FileReader fstream = null;
        try {
            // Tries wlan0 first and falls back to eth0 only when the wlan0 file is missing. If
            // neither file exists, fstream stays null and the method returns "".
            fstream = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
            try {
                fstream = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e2) {
                //  ignore file not found exception
            }
        }

        BufferedReader in = null;

        if (fstream != null) {
            try {
                in = new BufferedReader(fstream, 1024);
                // Returns the first line of the file, or null if the file is empty.
                return in.readLine();
            } catch (IOException ignored) {

            } finally {
                // The finally block runs on the return above as well, so both readers are closed
                // on every path.
                if (fstream != null) {
                    try {
                        fstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    private String getPackageName() {
        return appContext.getPackageName();
    }

    public long getFirstInstallTime() {
        if (firstInstallTime == -1) {
            loadPackageInfo();
        }
        return firstInstallTime;
    }

    public String getImei() {
        if (imei == null) {
            loadPhoneIds();
        }
        return imei;
    }

    public String getImsi() {
        if (imsi == null) {
            loadPhoneIds();
        }
        return imsi;
    }

    public String getMacAddress() {
        // Only null triggers a lookup, so an empty result from the file fallback is cached as
        // well.
        if (this.mac != null) {
            return this.mac;
        }
        WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        this.mac = mWifiInfo.getMacAddress();
        // When the Wi-Fi service reports no address, the sysfs files are read instead.
        if (TextUtils.isEmpty(this.mac)) {
            this.mac = getMacFromFile();
        }
        return this.mac;
    }

    /**
     * Priority of results: no connectivity service or no connected active network gives
     * "disconnect"; WIFI gives "wifi"; MOBILE with the http.proxyHost system property set gives
     * "wap", otherwise "3g" or "2g" from is3gNetwork; any other type gives "unknown". Type names
     * are compared without regard to case.
     */
    public String getNetworkType() {
        // When using this api needs permission ACCESS_NETWORK_STATE
        String networkName = "disconnect";
        ConnectivityManager connectivity = (ConnectivityManager) appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String typeName = info.getTypeName();
                if ("WIFI".equalsIgnoreCase(typeName)) {
                    networkName = "wifi";
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    String proxyHost = System.getProperty("http.proxyHost");
                    if (TextUtils.isEmpty(proxyHost)) {
                        networkName = is3gNetwork(appContext) ? "3g" : "2g";
                    } else {
                        networkName = "wap";
                    }
                } else {
                    networkName = "unknown";
                }
            }
        }
        return networkName;
    }

    public DeviceSummaryEntity getDeviceSummary() {
        // Built once per instance. The first call may trigger several lazy loads: package info,
        // telephony, Wi-Fi, channel and the preference reads.
        if (summary != null) return summary;
        summary = new DeviceSummaryEntity();
        summary.imei = getImei();
        summary.imsi = getImsi();
        summary.androidId = getAndroidId();
        summary.mac = getMacAddress();
        summary.ver = getVersionName();
        summary.vcode = getVersionCode();
        summary.channel = getChannel();
        summary.subChannel = getSubChannel();
        summary.net = getNetworkType();
        summary.install = getFirstInstallTime();
        // from Build
        summary.model = model;
        summary.manufacturer = manufacturer;
        summary.sdk = sdkVersion;
        summary.release = release;
        // from device context
        summary.dpi = getScreenResolution();
        summary.packageName = getPackageName();
        return summary;
    }

    public String toJson() {
        // Gson uses the entity's field names as the JSON keys. A summary that has already been
        // cached is serialized as it was built.
        return new Gson().toJson(getDeviceSummary());
    }

    public int getVersionCode() {
        // 0 means not loaded, the same way -1 works for firstInstallTime.
        if (versionCode == 0) {
            loadPackageInfo();
        }
        return versionCode;
    }

    public boolean isDisconnected() {
        // Matches the initial value that getNetworkType keeps when no connected active network is
        // found.
        String networkType = getNetworkType();
        return networkType == "disconnect";
    }

    /**
     * Lookup order: the value just read from the system if it is non-empty, then the value stored
     * under key, then a new ShortUUID. Example: on a first run with an empty Android ID, a
     * generated value X is saved under "androidId", and later launches return X.
     */
    private String resolveId(String key, String cached) {
        if (TextUtils.isEmpty(cached)) {
            cached = preferences.getString(key, null);
            if (TextUtils.isEmpty(cached)) {
                cached = ShortUUID.generate();
                // commit writes synchronously, so the generated ID is on disk before the method
                // returns.
                preferences.edit().putString(key, cached).commit();
            }
        }
        return cached;
    }

    public String getChannel() {
        // After the first call the field is never null, because an empty result or any exception
        // becomes "default". ChannelReader is therefore called at most once per instance.
        if (channel == null) {
            try {
                channel = ChannelReader.getChannel(appContext);
                if (TextUtils.isEmpty(channel)) {
                    channel = "default";
                }
            } catch (Exception e) {
                e.printStackTrace();
                channel = "default";
            }
        }
        return channel;
    }

    public String getAndroidId() {
        if (androidId == null) {
            // An empty ANDROID_ID from Settings.Secure is replaced through resolveId under the key
            // "androidId".
            androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = resolveId("androidId", androidId);
        }
        return androidId;
    }
}
