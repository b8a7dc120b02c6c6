package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalmelio.golden.util.MobileInfo;

/**
 * Network state checks. isNetworkAvailable also counts a Wi-Fi or mobile link that is still
 * connecting; isConnected asks for an active network that is connected now.
 */
public class NetworkUtils2 {

    public static boolean isNetworkAvailable(Context context) {
        return MobileInfo.isNetworkAvailable(context);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return MobileInfo.isWifiConnected(context);
    }

    /**
     * True on a 2G mobile link.
     */
    public static boolean isSlowNetwork(Context context) {
        return StaticMethod.getNetStatus(context) == StaticMethod.NetStatus.twoGNetStatus;
    }
}
