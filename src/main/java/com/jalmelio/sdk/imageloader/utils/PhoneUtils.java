package com.jalmelio.sdk.imageloader.utils;

import android.content.Context;

import com.jalmelio.thememanager.utils.NetworkUtils2;

import java.io.File;

public class PhoneUtils {

    /**
     * True when an active network is connected.
     */
    public static boolean getNetworkConnectionStatus(Context context) {
        return NetworkUtils2.isConnected(context);
    }

    /**
     * Bytes free for this app on the volume that holds path.
     */
    public static long getUsableSpace(File path) {
        return path.getUsableSpace();
    }
}
