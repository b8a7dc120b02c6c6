package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;

public class DeviceUtils {

    /**
     * Returns "0" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "0";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isHuawei() {
        // Brands containing "huawei", or exactly "honor", count as Huawei.
        if (Build.BRAND.toLowerCase().contains("huawei") || Build.BRAND.toLowerCase().equals("honor")) {
            return true;
        }
        return false;
    }

    public static boolean isOppo() {
        // An Oppo brand alone is not enough; API 16 is also required. Vivo below needs API 14.
        if (Build.BRAND.toLowerCase().contains("oppo")) {
            return Build.VERSION.SDK_INT >= 16;
        }
        return false;
    }

    public static boolean isVivo() {
        if (Build.BRAND.toLowerCase().contains("vivo")) {
            return Build.VERSION.SDK_INT >= 14;
        }
        return false;
    }

    public static boolean isXiaomi() {
        if (Build.BRAND.toLowerCase().equals("xiaomi")) {
            return true;
        }
        return false;
    }

    public static boolean isPackageInstalled(String packageName,Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    static class SystemPropertyReader {
        /**
         * Calls the hidden android.os.SystemProperties.get through reflection. On any failure it
         * returns "", not defValue.
         */
        public static String getSystemProperty(String key, String defValue) {
            String value = defValue;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", String.class, String.class);
                value = (String) (get.invoke(c, key, defValue));
            } catch (Exception e) {
                e.printStackTrace();
                value = "";
            }
            return value;
        }
    }

    public static boolean isLegacyRom() {
        return false;
    }

    /**
     * Reads a brand-specific ROM version property; other brands and failures give "". The brand
     * checks run in this order, so a brand matching two checks takes the first.
     */
    public final static String getRomVersion() {
        String version = "";
        try {
            if (isHuawei()) {
                version = SystemPropertyReader.getSystemProperty("ro.build.version.emui", "");
            } else if (isXiaomi()) {
                // Xiaomi joins two properties with a space.
                version = SystemPropertyReader.getSystemProperty("ro.miui.ui.version.name", "") + " "
                        + SystemPropertyReader.getSystemProperty("ro.build.version.incremental", "");
            } else if (isVivo()) {
                version = SystemPropertyReader.getSystemProperty("ro.vivo.os.build.display.id", "");
                // When the display id is empty, Vivo falls back to the OS name and ROM version
                // joined by a space.
                if ("".equals(version))
                    version = SystemPropertyReader.getSystemProperty("ro.vivo.os.name", "") + " "
                            + SystemPropertyReader.getSystemProperty("ro.vivo.rom.version", "");
            } else if (isOppo()) {
                version = SystemPropertyReader.getSystemProperty("ro.build.version.opporom", "");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
