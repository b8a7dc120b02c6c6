package com.jalmelio.downloader.util;

import android.webkit.MimeTypeMap;

public class MimeUtils {

    /**
     * "apk" gives the package-archive type the installer opens; other extensions come from the
     * platform table, and unknown ones fall back to a generic binary type.
     */
    public static String guessMimeTypeFromExtension(String extension) {
        if ("apk".equalsIgnoreCase(extension)) {
            return "application/vnd.android.package-archive";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "application/octet-stream";
    }
}
