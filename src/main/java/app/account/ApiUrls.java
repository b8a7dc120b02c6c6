/*
 * Holds one process-wide base URL and builds page URLs by appending fixed paths to it. The getters
 * read the field on each call, so a setBaseUrl call changes every URL built afterwards.
 */
package app.account;

import android.text.TextUtils;

public class ApiUrls {
    /**
     * Used until setBaseUrl accepts a value; it ends in a slash so the appended paths join
     * cleanly.
     */
    private static String baseUrl = "https://api.example/";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getRegisterUrl() {
        return getBaseUrl() + "h5/accounts.php?do=Register.Front";
    }

    public static String getPasswordUrl() {
        return getBaseUrl() + "h5/accounts.php?do=Password.Front";
    }

    public static void setBaseUrl(String url) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
            url = url.trim();
            if (!url.endsWith("/")) {
                url = url + "/";
            }
            ApiUrls.baseUrl = url.trim();
        }
    }
}
