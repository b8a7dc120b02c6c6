/*
 * Gathers device and network facts for ad requests and statistics: identifiers, an operator code,
 * network type codes, the user agent and cached location strings. Identifier lookups fall back in
 * chains. getImeiOrCustom tries the telephony IMEI, then a generated value kept through AdPrefs.
 * getWifiMac tries the cached MAC, then WifiManager, then the wlan0 interface, then a random
 * address. Network classification flows from getNetStatus into getMobileNetStatus and is turned
 * into a string by getNetTypeCode. Many lookups catch exceptions and return a default such as "0",
 * "" or false instead of throwing.
 */
package com.jalmelio.golden.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

public class MobileInfo {
    /**
     * The int values are not the codes getNetTypeCode returns: 2G has value 3 but code "2", and 3G
     * has value 2 but code "3".
     */
    public enum NetStatus {
        noNetStatus(0), wifiNetStatus(1), threeGNetStatus(2), twoGNetStatus(
                3), fourNetStatus(4);
        private int value;

        NetStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Hashes the platform-default bytes of str and returns the middle 16 of the 32 lowercase hex
     * digits, characters 8 to 23.
     */
    public static String md5(String str) {

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer("");
            for (int i = 0; i < messageDigest.length; i++) {
                // Bytes are signed, so a negative one is shifted into 0 to 255 (for example -1
                // becomes 255, giving "ff"), and a value below 16 gets a leading zero (10 gives
                // "0a"). Every byte therefore adds exactly two characters.
                int b = messageDigest[i];
                if (b < 0) {
                    b += 0x100;
                }
                if (b < 0x10) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(b));
            }
            // middle 16 characters of the 32-character hex digest
            return hexString.toString().substring(8, 24);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is returned when hashing throws, which includes a null str, because the getBytes
        // call sits inside the try.
        return "3333666633338888";
    }

    /**
     * Builds six uppercase hex octets joined by colons, such as "3A:0F:C2:7B:00:9E", with a new
     * value on every call. It only stays stable once getWifiMac has stored it through AdPrefs.
     */
    private static String getLocalRandomMac() {
        StringBuilder mac = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            mac.append(String.format("%02X", new Random().nextInt(256)));
            if (i != 5) {
                mac.append(":");
            }
        }
        return mac.toString().toUpperCase();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getOperatorCode(Context context) {
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = null;
        try {
            IMSI = telManager.getSubscriberId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns "0" when the subscriber ID could not be read, is null, or starts with none of
        // the listed prefixes.
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")
                    || IMSI.startsWith("46007")) {
                return "1";// 中国移动
            } else if (IMSI.startsWith("46001")) {
                return "2";// 中国联通
            } else if (IMSI.startsWith("46003")) {

                return "3";// 中国电信
            }
        }
        return "0";
    }

    /**
     * Turns the NetStatus from getNetStatus into a string code. Every enum constant has a branch,
     * so the final empty string is reached only if a new constant is added.
     */
    public static String getNetTypeCode(Context context) {
        NetStatus netStatus = getNetStatus(context);
        if (netStatus.equals(NetStatus.noNetStatus))
            return "0";
        if (netStatus.equals(NetStatus.twoGNetStatus))
            return "2";
        if (netStatus.equals(NetStatus.threeGNetStatus))
            return "3";
        if (netStatus.equals(NetStatus.fourNetStatus))
            return "4";
        if (netStatus.equals(NetStatus.wifiNetStatus))
            return "1";
        return "";
    }

    /**
     * Wi-Fi is checked first, so a device with both Wi-Fi and mobile connected reports Wi-Fi. Only
     * the CONNECTED state counts here, while isNetworkAvailable also accepts CONNECTING.
     */
    public static NetStatus getNetStatus(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (mConnectivityManager != null) {
                NetworkInfo mWiFiNetworkInfo = mConnectivityManager
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (mWiFiNetworkInfo != null
                        && mWiFiNetworkInfo.getState() == State.CONNECTED) {
                    return NetStatus.wifiNetStatus;
                } else {
                    NetworkInfo mMobileNetworkInfo = mConnectivityManager
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (mMobileNetworkInfo != null
                            && mMobileNetworkInfo.getState() == State.CONNECTED) {
                        return getMobileNetStatus(context);
                    }
                }
            }
        } catch (Exception e) {

        }
        // This is returned when there is no ConnectivityManager, neither network is connected, or
        // a lookup throws.
        return NetStatus.noNetStatus;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        try {
            imei = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * An empty cached value or "02:00:00:00:00:00" triggers a fresh lookup, and the result is
     * written back. Once a real or random address is stored, later calls return it without
     * touching the hardware.
     */
    public static String getWifiMac(Context context) {
        String mac = AdPrefs.getDeviceMac(context);
        if (TextUtils.isEmpty(mac) || "02:00:00:00:00:00".equals(mac)) {
            mac = getMacAddress(context);
            AdPrefs.setDeviceMac(context, mac);
        }
        return mac;
    }

    /**
     * Location and city are read from the separate preferences file "com.jalmelio", not
     * "ad_preferences". They return "" when nothing is stored.
     */
    public static String getLatitude(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.jalmelio",
                AdPrefs.getPrefsMode());
        return prefs.getString("mx_latitude", "");
    }

    public static String getLongitude(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.jalmelio",
                AdPrefs.getPrefsMode());
        return prefs.getString("mx_longitude", "");
    }

    /**
     * Appends Build.SERIAL to the Android ID and passes the result to md5, giving 16 hex
     * characters. If the Android ID is unavailable, only the serial is hashed.
     */
    public static String getDeviceUniqueId(Context context) {

        String uniqueId = getAndroidId(context);
        uniqueId += android.os.Build.SERIAL;

        return md5(uniqueId);
    }

    /**
     * Falls back when the IMEI is null, empty or shorter than 12 characters. The stored custom
     * value must pass the same length test, or a new one is generated.
     */
    public static String getImeiOrCustom(Context context) {
        String imei = getImei(context);
        if (TextUtils.isEmpty(imei) || imei.length() < 12) {
            try {
                imei = AdPrefs.getCustomImei(context);
                if (TextUtils.isEmpty(imei) || imei.length() < 12) {
                    // The 16-character hash plus "x" gives 17 characters, which passes the length
                    // check, so later calls reuse the stored value. The trailing "x" marks it as
                    // not coming from telephony.
                    imei = MobileInfo.getDeviceUniqueId(context) + "x";
                    AdPrefs.setCustomImei(context, imei);
                    LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                    params.put("imei", imei);
                    // The statistics event is sent only when a new value is generated, not when a
                    // stored one is reused.
                    MxStatisticsAgent.onEvent("Desktop_Getimei_False_LZS", params);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imei;
    }

    /**
     * A non-empty "ad_plugin_ua" entry is returned as it is. Otherwise the WebView default user
     * agent is used on API 17 and above, or the http.agent system property on older versions or
     * when WebView throws.
     */
    public static String getUserAgent(Context context) {

        SharedPreferences prefs = context.getSharedPreferences("ad_preferences",
                AdPrefs.getPrefsMode());
        String _cachedUserAgent = prefs.getString("ad_plugin_ua", "");

        if (TextUtils.isEmpty(_cachedUserAgent)) {
            String userAgent = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    userAgent = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    userAgent = System.getProperty("http.agent");
                }
            } else {
                userAgent = System.getProperty("http.agent");
            }

            // escape characters outside printable ASCII as \\uXXXX
            StringBuffer sb = new StringBuffer();
            int length = userAgent.length();
            for (int i = 0; i < length; i++) {
                char c = userAgent.charAt(i);
                if ((c > 0x001f) && (c < 0x007f))
                    sb.append(c);
                else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }

            // The escaped value is returned without being written to preferences, so each call
            // without a cached entry builds it again.
            return sb.toString();
        }
        return _cachedUserAgent;
    }

    /**
     * Tries WifiManager first. If it throws, returns null or empty, or gives "02:00:00:00:00:00",
     * it falls back to getLocalMacAddress, which can return a random address.
     */
    public static String getMacAddress(Context context) {

        String macAddress = "";

        try {
            WifiManager wifiMgr = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String wifiMac = null;
            if (wifiInfo.getMacAddress() != null) {
                wifiMac = wifiInfo.getMacAddress();
            }
            macAddress = wifiMac;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(macAddress) || "02:00:00:00:00:00".equals(macAddress)) {
            macAddress = getLocalMacAddress();
        }

        return macAddress;
    }

    /**
     * Returns true if either the Wi-Fi or the mobile network is CONNECTED or CONNECTING. A missing
     * manager or an exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {

                NetworkInfo networkInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null) {
                    State state = networkInfo.getState();
                    if (state == State.CONNECTED || state == State.CONNECTING)
                        return true;
                }

                networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (networkInfo != null) {
                    State state = networkInfo.getState();
                    if (state == State.CONNECTED || state == State.CONNECTING)
                        return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Type 1 is the value of ConnectivityManager.TYPE_WIFI. A null manager or a null NetworkInfo
     * throws and is caught, giving false.
     */
    public static Boolean isWifiConnected(Context context) {
        try {
            ConnectivityManager connectionManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            State s = connectionManager.getNetworkInfo(1).getState();
            if (State.CONNECTED == s) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;

    }

    /**
     * Any network type not listed, including unknown ones, keeps the initial 2G value. Only LTE
     * maps to 4G.
     */
    private static NetStatus getMobileNetStatus(Context context) {
        NetStatus type = NetStatus.twoGNetStatus;
        TelephonyManager telManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        int mnet = telManager.getNetworkType();
        switch (mnet) {
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = NetStatus.fourNetStatus;
                break;
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                type = NetStatus.twoGNetStatus;
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                type = NetStatus.threeGNetStatus;
                break;

            default:
                break;
        }
        return type;
    }

    public static String getCity(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("com.jalmelio",
                AdPrefs.getPrefsMode());
        return prefs.getString("mx_city_name", "");
    }

    /**
     * A null lookup result becomes "" so that string concatenation in getDeviceUniqueId does not
     * insert the text "null".
     */
    public static String getAndroidId(Context context) {
        ContentResolver hContentResolver = context.getContentResolver();
        String hAndroidId = Settings.System.getString(hContentResolver,
                Settings.Secure.ANDROID_ID);
        return (null == hAndroidId ? "" : hAndroidId);
    }

    /**
     * Returns 0 when the package is not installed. Other exceptions from the package manager are
     * not caught here.
     */
    public static int getVersionCode(Context context, String packageName) {

        int versionCode = 0;

        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Reads the hardware address of the interface named wlan0. It returns "" if that interface
     * reports no address, and a random MAC if there is no wlan0 or enumeration throws.
     */
    public static String getLocalMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Formatter treats a negative byte as unsigned, so -1 prints as "FF". Six
                    // bytes give "AA:BB:CC:DD:EE:FF:" before the trailing colon is removed.
                    mac.append(String.format("%02X:", b));
                }

                // This check guards an empty address array, which would otherwise leave nothing to
                // delete.
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }

        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return getLocalRandomMac();
    }

}
