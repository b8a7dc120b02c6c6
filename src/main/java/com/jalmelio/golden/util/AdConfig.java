/*
 * Supplies the ad-network app IDs and the Collect and Conf endpoint URLs that the ad code reports
 * to. Each app ID is looked up by key through AdStatUtil.getMetaData and cached in a static field.
 * Each URL getter asks isTestEnvironment, which reads the host app's BuildConfig by reflection,
 * and returns either the test host or the production host. Callers only need a Context, and no
 * call order is required.
 */
package com.jalmelio.golden.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;

public class AdConfig {
    /**
     * Cached IDs are volatile so a value stored by one thread is seen by others. A null or empty
     * value makes the getter look the key up again, so a key that is missing is re-read and logged
     * on every call.
     */
    private static volatile String baiduAppId;
    private static volatile String gdtAppId;
    private static volatile String ttadAppId;

    public static String getTtadAppId(Context context) {
        if (TextUtils.isEmpty(ttadAppId)) {
            ttadAppId = AdStatUtil.getMetaData(context, "TTAD_APPID");
            Log.e("AdConfig", "TTAD_APPID=" + ttadAppId);
        }
        return ttadAppId;
    }


    public static String getBaiduAppId(Context context) {
        if (TextUtils.isEmpty(baiduAppId)) {
            baiduAppId = AdStatUtil.getMetaData(context, "BaiduMobAd_APP_ID");
            Log.e("AdConfig", "BAIDU_APPID=" + baiduAppId);
        }
        return baiduAppId;
    }

    public static String getGdtAppId(Context context) {
        if (TextUtils.isEmpty(gdtAppId)) {
            gdtAppId = AdStatUtil.getMetaData(context, "GDT_APPID");
            Log.e("AdConfig", "GDT_APPID=" + gdtAppId);
        }
        return gdtAppId;
    }

    /**
     * This and the other Collect getters re-run the reflective isTestEnvironment check on every
     * call, so the choice of host is never cached.
     */
    public static String getClickUrl(Context context) {

        if (isTestEnvironment(context)) {
            return "http://test.ads.example/api.php?do=Collect.Click";
        } else {
            return "http://ads.example/api.php?do=Collect.Click";
        }
    }

    public static String getDownloadUrl(Context context) {
        if (isTestEnvironment(context)) {
            return "http://test.ads.example/api.php?do=Collect.Download";

        } else {
            return "http://ads.example/api.php?do=Collect.Download";

        }
    }

    /**
     * Returns true when either BuildConfig field AD_ENVIRONMENT_TYPE or ENVIRONMENT_TYPE is false.
     * For example, AD=true with ENV=true gives test=false and flavor=true, so the result is false
     * (production), while AD=true with ENV=false gives true. A missing BuildConfig class or field
     * throws, the exception is caught, and the method returns false, so the production URLs are
     * used.
     */
    public static boolean isTestEnvironment(Context context) {
        try {
            // flags are read by reflection from the host app's BuildConfig
            Class<?> clazz = Class.forName(context.getPackageName() + ".BuildConfig");
            Field testEnv = clazz.getDeclaredField("AD_ENVIRONMENT_TYPE");
            Field flavorEnv = clazz.getDeclaredField("ENVIRONMENT_TYPE");
            if (testEnv != null && flavorEnv != null) {
                // Both fields are static, so the object passed to getBoolean is ignored. A field
                // that is not a boolean throws and is caught below.
                boolean test = !testEnv.getBoolean(clazz);
                boolean flavor = flavorEnv.getBoolean(clazz);
                return test || !flavor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getInstallUrl(Context context) {
        if (isTestEnvironment(context)) {
            return "http://test.ads.example/api.php?do=Collect.Install";

        } else {
            return "http://ads.example/api.php?do=Collect.Install";

        }
    }

    public static String getShowUrl(Context context) {
        if (isTestEnvironment(context)) {
            return "http://test.ads.example/api.php?do=Collect.Show";

        } else {
            return "http://ads.example/api.php?do=Collect.Show";

        }
    }

    public static String getConfigUrl(Context context) {

        if (isTestEnvironment(context)) {
            return "http://test.ads.example/json.php?do=Conf.Get";
        } else {
            return "http://ads.example/json.php?do=Conf.Get";
        }
    }

    /**
     * This is a fixed HTTPS address, the same in test and production, so it needs no Context.
     */
    public static String getMediavShowUrl() {
        return "https://show-h.mediav.com/int?type=1&of=4&newf=1&scheme=https";
    }
}
