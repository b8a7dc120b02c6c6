package com.jalmelio.sdk.downloader.utils;

import android.content.Context;

import com.jalmelio.sdk.downloader.Config;

public class NetworkUtils {

    /**
     * Checks with the context given to Config.setContext.
     */
    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(Config.getContext());
    }

    /**
     * True when an active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return com.jalmelio.thememanager.utils.NetworkUtils.isConnected(context);
    }
}
