package com.jalmelio.sdk.imageloader.utils;

import android.content.Context;
import android.os.StatFs;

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
     * Bytes free for this app on the volume that holds path, as the system's StatFs counts them.
     */
    public static long getUsableSpace(File path) {
        return new StatFs(path.getPath()).getAvailableBytes();
    }
}
