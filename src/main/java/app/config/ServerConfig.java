/*
 * Keeps the network endpoints and storage paths as static, mutable, process-wide state read by the
 * rest of the app. The current host is fixed when the class first loads and changes only through
 * setCurrentHost. Full endpoint URLs are built from it or from softApiUrl, while the remaining
 * relative paths carry no host at all.
 */
package app.config;

import android.os.Environment;

public class ServerConfig {

    public static String productionHosts[] = new String[]{
            "https://contents.vendorapp.example/",
            "http://contents.vendorapp-mirror.example/",
            "http://203.0.113.35:8080/",
            "http://203.0.113.200:8080/"
    };
    public static String testHosts[] = new String[]{
            "http://contents.test.vendorapp-test.example/",
            "http://contents.dns.test.vendorapp-test.example/",
            "http://10.0.0.27:8080/",
    };
    public static int serverIndex = 0;
    public static boolean testMode;

    /**
     * Taken once from productionHosts when the class loads; later changes to serverIndex or
     * testMode do not move it, so switching servers needs a setCurrentHost call, for example with
     * testHosts[0].
     */
    private static String currentHost = productionHosts[serverIndex];

    public static String getCurrentHost() {
        return currentHost;
    }

    public static String getWelcomeUrl() {
        if (!testMode) {
            return "https://diy.vendorapp-web.example/mobile.php?do=Welcome";
        } else {
            return "http://diy.test.vendorapp-test.example/mobile.php?do=Welcome";
        }
    }

    /**
     * Built on each call from the current host, so it follows setCurrentHost; every host string
     * above ends in a slash, which this relative path relies on.
     */
    public static String getDutyUrl() {
        return getCurrentHost() + "h5/content.php?do=Duty.Main";
    }

    public static void setCurrentHost(String currentHost) {
        ServerConfig.currentHost = currentHost;
    }

    public static String softApiUrl = "http://soft.vendorapp-mirror.example/json.php";
    /**
     * Computed from softApiUrl at class load, which works only because softApiUrl is declared on
     * the line above; assigning softApiUrl directly leaves this and lastUrl on the old value.
     */
    public static String updateUrl = softApiUrl + "?do=Update";
    public static String lastUrl = softApiUrl + "?do=Last";
    public static String tagSearchUrl = "json.php?do=Search.TagList";
    public static String suggestUrl = "json.php?do=Search.Suggest";
    public static String themeShowUrl = "json.php?do=Theme.Show&";
    public static String classifyDeleteUrl = "user.php?do=Classify.Del";
    public static String filterSetUrl = "user.php?do=Filter.Set";
    public static String filterClassifyUrl = "user.php?do=Filter.Classify";
    public static String fontInfoUrl = "json.php?do=Resource.Font.Info";
    public static String reminderUrl = "json.php?do=Config.Reminder";

    /**
     * Resets the base and both derived URLs together: for a base U, updateUrl becomes U followed
     * by ?do=Update, and lastUrl becomes U followed by ?do=Last.
     */
    public static void setSoftApiUrl(String url) {
        softApiUrl = url;
        updateUrl = softApiUrl + "?do=Update";
        lastUrl = softApiUrl + "?do=Last";
    }

    //下载
    public static final String downloadDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/download/common/file/";
    //主题日志
    public static final String logDir = Environment.getExternalStorageDirectory().toString() + "/mxtheme/log";
    // 摩卡目录
    public static final String mokaDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/MoKa/";
    public static final String themesDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/themes/";
    public static final String vlockerThemesDir = Environment.getExternalStorageDirectory().toString() + "/vlocker/themes/";
    public static final String wallpaperDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/thwallpaper/";
    public static final String copyrightDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/themecipyright/";
    public static final String fontDir = Environment.getExternalStorageDirectory().toString() + "/vendorapp/font/";

    public static boolean switchFlag = false;
    public static boolean toggleFlag = false;
    public static Boolean enabledFlag = true;

}
