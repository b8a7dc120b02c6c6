/*
 * Collects device and app identifiers (IMEI, IMSI, Android ID, MAC, version, install time,
 * channel) and network state through one process-wide instance. Each value is computed on first
 * request and cached in a field. Identifiers the system reports as empty are replaced by a
 * generated value saved in the "account_preference" SharedPreferences, so they stay the same
 * across launches. getInstance must receive a Context before any getter runs, because init
 * supplies both mContext and mPreferences. getSummary bundles IMEI, version and channel into a
 * DeviceSummaryEntity, which getSummaryString turns into JSON with Gson.
 */
package com.jalmelio.mxauth.account.deviceinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.channel.ChannelReader;

import com.google.gson.Gson;
import com.jalmelio.growth.config.deviceinfo.DeviceSummaryEntity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class DeviceInfo {

    public static final String GROWTH_SP_FILE = "account_preference";
    private String imei;
    private String androidId;
    private Context mContext;
    private String imsi;
    private String versionName;
    private int versionCode;
    /**
     * -1 marks install time as not loaded; it stays -1 if the package lookup fails, so each later
     * call retries the lookup.
     */
    private long firstInstallTime = -1;
    private String model = Build.MODEL;
    private String release = Build.VERSION.RELEASE;
    private String manufacturer = Build.MANUFACTURER;
    private String channel;
    private String mac;
    private String netType;
    private String subChannel;
    private SharedPreferences mPreferences;
    /**
     * Set by the first init call only, so later getInstance calls never replace mContext or
     * mPreferences.
     */
    private boolean isInitialized = false;
    private int sdk = Build.VERSION.SDK_INT;

    /**
     * One PackageManager lookup fills version name, version code and install time together; each
     * of the three getters calls it while its own field still holds its unset value. On
     * NameNotFoundException the fields keep their previous values.
     */
    private void ensurePackageInfo() {
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    /**
     * IMEI and IMSI are read only when READ_PHONE_STATE is granted; without it both stay null, and
     * getImei and getImsi retry on every call.
     */
    private void ensureTelephonyManager() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imei = genKeyWithNotEmpty("imei", telephonyManager.getDeviceId());
            // getSubscriberId has its own try so that a failure leaves imsi null and the fallback
            // below can still store a generated value.
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            imsi = genKeyWithNotEmpty("imsi", imsi);
        }
    }

    /**
     * Returns origin when it is non-empty; otherwise returns the value saved under key, generating
     * and committing one the first time. Example: an empty Android ID on first run stores a new
     * value under "androidId", and every later run returns that same stored value.
     */
    private String genKeyWithNotEmpty(String key, String origin) {
        if (TextUtils.isEmpty(origin)) {
            String value = mPreferences.getString(key, null);
            if (TextUtils.isEmpty(value)) {
                value = ShortUUID.generate();
                mPreferences.edit().putString(key, value).commit();
            }
            return value;
        }
        return origin;
    }

    public long getFistInstallTime() {
        if (firstInstallTime == -1) {
            ensurePackageInfo();
        }
        return firstInstallTime;
    }

    /**
     * Joins the system display width and height with "*", e.g. 1080 and 1920 give "1080*1920".
     */
    private String getDpi() {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        return String.valueOf(width) + "*" + String.valueOf(height);
    }

    /**
     * The instance is created when getInstance first touches this holder class, and class
     * initialization ensures there is only one.
     */
    private static class SingletonHolder {
        static final DeviceInfo instance = new DeviceInfo();
    }

    public static DeviceInfo getInstance(Context context) {
        return SingletonHolder.instance.init(context);
    }

    /**
     * Only the first call stores the Context and opens the preferences; that Context is kept for
     * the life of the instance.
     */
    private DeviceInfo init(Context context) {
        if (!isInitialized) {
            this.mContext = context;
            isInitialized = true;
            mPreferences = context.getSharedPreferences(GROWTH_SP_FILE, Context.MODE_APPEND);
        }
        return this;
    }

    public String getAndroidID() {
        if (androidId == null) {
            androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            androidId = genKeyWithNotEmpty("androidId", androidId);
        }
        return androidId;
    }

    /**
     * 获取包含多渠道类型
     *
     * @return 渠道号，读取失败或为空时为 "default"
     */
    public String getChannel() {
        // The first result is cached, including the "default" fallback, so ChannelReader is
        // consulted at most once per instance.
        if (channel == null) {
            try {
                channel = ChannelReader.getChannel(mContext);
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

    public String getImei() {
        if (imei == null) {
            // ensureTelephonyManager fills imei and imsi together, so this call also caches imsi.
            ensureTelephonyManager();
        }
        return imei;
    }

    public String getImsi() {
        if (imsi == null) {
            ensureTelephonyManager();
        }
        return imsi;
    }


    /**
     * Tries the Wi-Fi connection info first, then the sysfs files; whatever non-null result comes
     * back, including an empty string, is cached.
     */
    public String getMacAddress() {
        if (mac != null) {
            return mac;
        }
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mac = wifi.getConnectionInfo().getMacAddress();
        if (TextUtils.isEmpty(mac)) {
            mac = getMacAddressByFile();
        }
        return mac;
    }


    /**
     * Reads the first line of the wlan0 address file, falling back to eth0 when wlan0 cannot be
     * opened; returns "" when neither opens or reading fails.
     */
    private String getMacAddressByFile() {
        FileReader fstream = null;
        try {
            fstream = new FileReader("/sys/class/net/wlan0/address");
        } catch (FileNotFoundException e) {
            try {
                fstream = new FileReader("/sys/class/net/eth0/address");
            } catch (FileNotFoundException e1) {
            }
        }
        if (fstream != null) {
            BufferedReader in = null;
            try {
                in = new BufferedReader(fstream, 1024);
                // An empty file makes readLine return null, so this path can yield null rather
                // than "".
                return in.readLine();
            } catch (IOException e) {
            } finally {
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

    /**
     * Built once by getSummary and then reused, so values that become readable later, such as an
     * IMEI after the permission is granted, do not update it.
     */
    private DeviceSummaryEntity summary;

    public DeviceSummaryEntity getSummary() {
        if (summary != null)
            return summary;
        summary = new DeviceSummaryEntity();
        summary.imei = getImei();
        summary.ver = getVersionName();
        summary.vcode = getVersionCode();
        summary.channel = getChannel();
        return summary;
    }

    public String getSummaryString() {
        return new Gson().toJson(getSummary());
    }

    public int getVersionCode() {
        // A version code of 0 counts as unset, so such a package repeats the lookup on each call.
        if (versionCode == 0) {
            ensurePackageInfo();
        }
        return versionCode;
    }

    public String getVersionName() {
        if (versionName == null) {
            ensurePackageInfo();
        }
        return versionName;
    }

    /**
     * Kept in preferences rather than in the subChannel field, so it persists across launches;
     * getSubChannel returns null until it is set.
     */
    public void setSubChannel(String subChannel) {
        mPreferences.edit().putString("subChannel", subChannel).commit();
    }

    public String getSubChannel() {
        return mPreferences.getString("subChannel", null);
    }

    public static final String NETWORK_TYPE_3G = "3g";
    public static final String NETWORK_TYPE_WIFI = "wifi";
    public static final String NETWORK_TYPE_WAP = "wap";
    public static final String NETWORK_TYPE_2G = "2g";
    public static final String NETWORK_TYPE_DISCONNECT = "disconnect";
    public static final String NETWORK_TYPE_UNKNOWN = "unknown";

    /**
     * No active or connected network gives disconnect, WIFI gives wifi and any type other than
     * MOBILE gives unknown. For MOBILE, a set http.proxyHost system property gives wap; otherwise
     * isFastMobileNetwork picks 3g or 2g. Example: LTE with no proxy gives "3g".
     */
    public String getNetworkTypeName() {
        String netType = NETWORK_TYPE_DISCONNECT;
        ConnectivityManager connMgr = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                String typeName = networkInfo.getTypeName();
                if ("WIFI".equalsIgnoreCase(typeName)) {
                    netType = NETWORK_TYPE_WIFI;
                } else if ("MOBILE".equalsIgnoreCase(typeName)) {
                    String proxyHost = System.getProperty("http.proxyHost");
                    if (TextUtils.isEmpty(proxyHost)) {
                        netType = isFastMobileNetwork(mContext) ? NETWORK_TYPE_3G
                                : NETWORK_TYPE_2G;
                    } else {
                        netType = NETWORK_TYPE_WAP;
                    }
                } else {
                    netType = NETWORK_TYPE_UNKNOWN;
                }
            }
        }
        return netType;
    }

    /**
     * True only when getNetworkTypeName found no connected active network.
     */
    public boolean disConnectNetWork() {
        if (getNetworkTypeName() == NETWORK_TYPE_DISCONNECT)
            return true;
        else
            return false;
    }

    // 3G 及更快的网络类型视为快速网络
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return false;
        }
        // EVDO, HSPA-family, UMTS, EHRPD and LTE count as fast. 1xRTT, CDMA, EDGE, GPRS, iDEN and
        // any type not listed count as slow.
        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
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
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

    /**
     * Only the ABSENT and UNKNOWN states count as having no SIM; every other state, such as
     * PIN-locked or ready, returns true.
     */
    public static boolean ishasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false; // SIM卡状态未知
                break;
            default:
                break;
        }
        return result;
    }
}
