/*
 * Static helpers that classify the current network connection, cache system services and device
 * identifiers in static fields, and report device and app details to a config server. getNetStatus
 * prefers Wi-Fi, then grades a connected mobile link as LTE, 3G-class or slower using
 * isThreeGOrFaster. sendConfigRequest uses that result both to skip all work when offline and as
 * the conn query value. Cached fields are filled on first use and never cleared, so later calls
 * reuse values read through the first Context.
 */
package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.channel.ChannelReader;

import com.jalmelio.thememanager.ad.AdSdkKeys;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class StaticMethod {


    /**
     * Each constant carries an int code available through getValue. The config query sends the
     * constant's name instead, because string concatenation uses the enum's toString.
     */
    public enum NetStatus {
        noNetStatus(0), wifiNetStatus(1), threeGNetStatus(2), twoGNetStatus(3), fourNetStatus(4);
        private int value = 0;

        private NetStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Starts from noNetStatus. That value is also returned when no ConnectivityManager is
     * available or when any lookup below throws.
     */
    public static NetStatus getNetStatus(Context context) {
        NetStatus netStatus = NetStatus.noNetStatus;
        ConnectivityManager manager = getConnectivityManager(context);
        if (manager == null) {
            return netStatus;
        }

        try {
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED) {
                // Reading the constant through the netStatus variable still resolves to the static
                // NetStatus.wifiNetStatus.
                netStatus = netStatus.wifiNetStatus;
            } else {
                NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (info != null && info.getState() == NetworkInfo.State.CONNECTED) {
                    TelephonyManager te = (TelephonyManager) context
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    // LTE is tested before isThreeGOrFaster because that method also returns true
                    // for LTE, which would otherwise be graded as 3G.
                    if (te.getNetworkType() == TelephonyManager.NETWORK_TYPE_LTE) {
                        netStatus = netStatus.fourNetStatus;
                    } else if (isThreeGOrFaster(context)) {
                        netStatus = netStatus.threeGNetStatus;
                    } else {
                        netStatus = netStatus.twoGNetStatus;
                    }
                }
            }
        } catch (Exception e) {
            return netStatus;
        }
        return netStatus;
    }

    /**
     * EVDO, eHRPD, the HSPA family, UMTS and LTE return true. 1xRTT, CDMA, EDGE, GPRS, iDEN,
     * unknown and any type not listed return false.
     */
    public static boolean isThreeGOrFaster(Context context) {
        switch (getTelephonyManager(context).getNetworkType()) {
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
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }

    /**
     * Set from whichever Context reaches this method first. Later calls ignore their Context and
     * return the cached manager.
     */
    private static ConnectivityManager connectivityManager = null;

    private static ConnectivityManager getConnectivityManager(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return connectivityManager;
    }

    private static TelephonyManager telephonyManager = null;

    private static TelephonyManager getTelephonyManager(Context context) {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
        }
        return telephonyManager;
    }


    /**
     * Caches used by sendConfigRequest. A field that is still null is read again on the next call.
     * Screen size is read again while the cached width is below 1.
     */
    private static String deviceId;
    private static String androidId;
    private static String macAddress;
    private static int screenWidth;
    private static int screenHeight;

    // Sends device and app info to the config server; the response is ignored.
    public static void sendConfigRequest(Context context, String cfgkey) {
        NetStatus status = StaticMethod.getNetStatus(context);

        try {
            // When offline, nothing is read and no request is sent.
            if (status == NetStatus.noNetStatus) {
                return;
            }

            // An exception while reading deviceId or macAddress ends the whole call through the
            // outer catch. A failure while reading androidId is swallowed on its own.
            if (deviceId == null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();
            }
            if (androidId == null) {
                try {
                    // Appending "" turns a null result into the text "null". After this succeeds,
                    // androidId is never null again and is not re-read.
                    androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
                } catch (Exception e) {
                }
            }
            if (macAddress == null) {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wifi.getConnectionInfo();
                // If getConnectionInfo returns null, this line throws and the call ends with no
                // request sent.
                macAddress = info.getMacAddress();
            }
        } catch (Exception e) {
            return;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // When the package lookup fails, verCode stays 0 and verName stays null, and the
            // request is still sent with those values.
            int verCode = 0;
            String verName = null;
            PackageInfo packInfo = null;
            try {
                packInfo = pm.getPackageInfo(context.getPackageName(), 0);
                verCode = packInfo.versionCode;
                verName = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Width below 1 marks the screen size as not yet read, so the display metrics are
            // fetched only once.
            if (screenWidth < 1) {
                DisplayMetrics dm = new DisplayMetrics();
                dm = context.getResources().getDisplayMetrics();
                screenWidth = dm.widthPixels;
                screenHeight = dm.heightPixels;
            }

            // The channel is passed through enc below, so a null channel is sent as the text
            // "null".
            String channel = ChannelReader.getChannel(context);

            // AdSdkKeys.isRelease selects the production host or the test host. Only id, model,
            // ver and child go through enc; the identifiers, vendor and package are appended
            // without encoding.
            String url = (AdSdkKeys.isRelease ? "http://ads.example/json.php" : "http://ads.test.example/json.php");
            // Text values are URL-encoded, so a missing version name is sent as "ver=null".
            // The dpi value is width*height, e.g. 1080*1920.
            url += "?do=Conf.Get&hackReq=true"
                    + "&id=" + enc(cfgkey)
                    + "&skips=1"
                    + "&model=" + enc(Build.MODEL)
                    + "&dpi=" + screenWidth + "*" + screenHeight
                    + "&ver=" + enc(verName)
                    + "&vcode=" + verCode
                    + "&child=" + enc(channel)
                    + "&release=" + Build.VERSION.SDK_INT
                    + "&conn=" + status
                    + "&carrier=0"
                    + "&androidID=" + androidId
                    + "&imei=" + deviceId
                    + "&mac=" + macAddress
                    + "&vendor=" + Build.MANUFACTURER
                    + "&package=" + context.getPackageName();

            // Blocking network I/O, so this must not run on the main thread. It sends a PUT with
            // no body, using a 5 s connect timeout and a 10 s read timeout. Reading the response
            // code forces the request to complete, and the connection is then closed.
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setReadTimeout(10 * 1000);
            conn.connect();
            conn.getResponseCode();
            conn.disconnect();
        } catch (UnsupportedEncodingException e) {
            try {
                e.printStackTrace();
            } catch (NullPointerException ignored) {
            }
        } catch (IOException e) {
            try {
                e.printStackTrace();
            } catch (NullPointerException ignored) {
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * String.valueOf maps null to "null" before UTF-8 form encoding, which, for example, turns a
     * space into +.
     */
    private static String enc(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(s), "UTF-8");
    }
}
