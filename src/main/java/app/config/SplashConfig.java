/*
 * Stores and reads two strings, "splash_logo" and "splash_ad_link", in the "service_config_sp"
 * preferences file, which AppBootstrap also reads for its host list. Getters return an empty
 * string for a key never set. Setters use apply, so the in-memory value changes at once while the
 * disk write happens later.
 */
package app.config;

import android.content.Context;

public class SplashConfig {

    public static void setSplashAdLink(Context context, String splashAdLink) {
        context.getSharedPreferences("service_config_sp", Context.MODE_PRIVATE)
                .edit()
                .putString("splash_ad_link", splashAdLink)
                .apply();
    }

    public static String getSplashLogo(Context context) {
        return context.getSharedPreferences("service_config_sp", Context.MODE_PRIVATE)
                .getString("splash_logo", "");
    }

    public static String getSplashAdLink(Context context) {
        return context.getSharedPreferences("service_config_sp", Context.MODE_PRIVATE)
                .getString("splash_ad_link", "");
    }

    public static void setSplashLogo(Context context, String splashLogo) {
        context.getSharedPreferences("service_config_sp", Context.MODE_PRIVATE)
                .edit()
                .putString("splash_logo", splashLogo)
                .apply();
    }
}
