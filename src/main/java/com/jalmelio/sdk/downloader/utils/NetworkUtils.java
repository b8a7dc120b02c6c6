package com.jalmelio.sdk.downloader.utils;

import android.content.Context;

import com.jalmelio.sdk.downloader.Config;
import com.jalmelio.thememanager.utils.NetworkUtils2;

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
        return NetworkUtils2.isConnected(context);
    }
}
