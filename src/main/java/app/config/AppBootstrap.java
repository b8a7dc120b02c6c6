/*
 * Sets up process-wide server settings at startup and lets them be switched later, sharing static
 * state with ServerConfig. initialize stores the test flag and the Application, calls the cache
 * cleaner and push scheduler, and loads a comma-separated host list from the "service_config_sp"
 * preferences into ServerConfig.productionHosts. It then registers StartCallback with a
 * ForegroundTracker. setTestMode swaps productionHosts for ServerConfig.testHosts, parking the
 * production array in savedProductionHosts until test mode is turned off, and pushes the chosen
 * current host to ContentBaseUrl and ApiUrls.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import app.account.ApiUrls;
import app.growth.storage.ContentBaseUrl;
import app.theme.api.ApiCacheCleaner;
import com.jalmelio.thememanager.misc.push.PushRegistrar;
import com.jalmelio.thememanager.utils.LogUtils;

public class AppBootstrap {

    /**
     * Set by initialize or setApplication; loadSavedContents dereferences it, so it must be set
     * before that runs.
     */
    private static Application application;
    /**
     * 最后一次回到前台的时间点
     */
    public static long lastLoadTime = -1;

    /**
     * Production host array parked while test mode is on; null when nothing is parked.
     */
    private static String[] savedProductionHosts;


    /**
     * Order matters: testMode is set before parsing so that the host list is logged in test mode,
     * and the Application is stored before any step that reads it.
     */
    public static void initialize(Application application, boolean testEnv) {
        ServerConfig.testMode = testEnv;
        AppBootstrap.application = application;

        ApiCacheCleaner.clearAll(AppBootstrap.application);

        PushRegistrar.scheduleRegister(AppBootstrap.application);

        loadSavedContents();

        ForegroundTracker foregroundTracker = new ForegroundTracker();
        foregroundTracker.register(AppBootstrap.application,new StartCallback());
    }

    private static void loadSavedContents() {
        SharedPreferences sharedPreferences = application.getSharedPreferences("service_config_sp", Context.MODE_MULTI_PROCESS);
        String contents = sharedPreferences.getString("contents", "");
        // Empty or one-character values are skipped, leaving productionHosts as it was.
        if (contents.length() > 1) {
            parseContents(contents);
        }
    }

    private static void parseContents(String contents) {
        // One trailing comma is dropped, so "a,b," becomes "a,b" and splits into two hosts.
        if (contents.endsWith(",")) {
            contents = contents.substring(0, contents.length() - 1);
        }
        String[] urls = contents.split(",");
        // split drops trailing empty strings, so a stored ",," ends up as an empty array and the
        // previous hosts are kept.
        if (urls != null && urls.length > 0) {
            ServerConfig.productionHosts = urls;
        }
        if (ServerConfig.productionHosts == null) {
            Log.e("jonasr", "ERROR ERROR VERY SERIOUS URL CONFIG IS NULL !!!!!!!!!!!!!!!!!!!!!");
        }
        Log.e("jonasr", "C.DEBUG=" + ServerConfig.testMode);
        if (ServerConfig.testMode) {
            if (ServerConfig.productionHosts != null) {
                for (int i = 0; i < ServerConfig.productionHosts.length; i++) {
                    LogUtils.log("jonasr", "url : " + ServerConfig.productionHosts[i]);
                }
            }
        }
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        AppBootstrap.application = application;
    }

    public static void setTestMode(boolean testMode) {
        ServerConfig.testMode = testMode;
        if (testMode) {
            // Reference check stops a second enable from parking testHosts over the real list.
            if (ServerConfig.productionHosts != ServerConfig.testHosts) {
                savedProductionHosts = ServerConfig.productionHosts;
            }
            ServerConfig.productionHosts = ServerConfig.testHosts;
            ServerConfig.setCurrentHost("http://contents.test.themes.example/");
            ServerConfig.setSoftApiUrl("http://soft.themes.example/json.php");
        } else {
            if (savedProductionHosts != null) {
                ServerConfig.productionHosts = savedProductionHosts;
                savedProductionHosts = null;
            }
            // productionHosts must be non-null and non-empty here, otherwise indexing throws.
            ServerConfig.setCurrentHost(ServerConfig.productionHosts[0]);
            ServerConfig.setSoftApiUrl("http://soft.themes.example/json.php");
        }
        // Runs after both branches, so both base URLs always match the current host.
        ContentBaseUrl.setBaseUrl(ServerConfig.getCurrentHost());
        ApiUrls.setBaseUrl(ServerConfig.getCurrentHost());
    }


    public static void setContentsUrl(String url) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url.trim())) {
            return;
        }
        url = url.trim();
        if (!url.endsWith("/")) {
            url = url + "/";
        }

        ServerConfig.setCurrentHost(url);
        ContentBaseUrl.setBaseUrl(ServerConfig.getCurrentHost());
    }
}
