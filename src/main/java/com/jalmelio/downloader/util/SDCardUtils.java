package com.jalmelio.downloader.util;

import android.os.Environment;
import android.os.StatFs;

public class SDCardUtils {

    /**
     * Free space of the external storage in megabytes, 0 when it is not mounted.
     */
    public static long getSDCardAllSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong() / 1024 / 1024;
    }
}
