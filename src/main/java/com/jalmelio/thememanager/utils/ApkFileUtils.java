package com.jalmelio.thememanager.utils;

import app.config.ServerConfig;

import com.jalmelio.golden.util.MobileInfo;

/**
 * Download ids and file names for downloaded apks and themes.
 */
public class ApkFileUtils {

    /**
     * The download id of a url or file name: the same text always gives the same id.
     */
    public static String getFileId(String key) {
        return MobileInfo.md5(key);
    }

    public static String generateId(String key) {
        return getFileId(key);
    }

    public static String getIdForUrl(String url) {
        return getFileId(url);
    }

    /**
     * Creates the download folder and returns the id of the apk file name.
     */
    public static String prepareApkFile(String apkName) {
        FileUtils.ensureDirectory(ServerConfig.downloadDir);
        return getFileId(apkName);
    }

    /**
     * Drops the characters a file name can't hold and the whitespace.
     */
    public static String sanitizeFileName(String name) {
        return name == null ? "" : name.replaceAll("[\\\\/:*?\"<>|\\s]", "");
    }

    /**
     * Same as sanitizeFileName, so a theme saved under one name is found under the other.
     */
    public static String formatName(String name) {
        return sanitizeFileName(name);
    }

    /**
     * Counts from 10000 on are shown in 万 with one decimal, e.g. 12345 as 1.2万.
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.US, "%.1f万", count / 10000f);
    }
}
