/*
 * Application class that installs MultiDex and then initializes SDKs according to which process is
 * starting. onCreate looks up the process name. It skips statistics, crash reporting, downloader,
 * account and Weibo setup in any process whose name contains :pushservice. The ad SDK starts only
 * in the process named after the application ID.
 */
package com.jalmelio.theme.contents;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.support.multidex.MultiDex;

import app.channel.ChannelReader;
import app.config.AppBootstrap;
import com.sina.weibo.sdk.WbSdk;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.mxauth.account.MxAccountApplication;
import com.jalmelio.sdk.downloader.Config;
import com.jalmelio.theme.content.BuildConfig;
import com.jalmelio.thememanager.ad.AdSdkKeys;
import com.jalmelio.thememanager.statistic.StatisticsInitializer;
import com.jalmelio.thememanager.statistic.crash.ThemeCrashHandler;
import com.sina.weibo.sdk.auth.AuthInfo;

import java.util.List;

public class TMApplication extends Application {
    private ThemeCrashHandler crashReporter = new ThemeCrashHandler();

    /**
     * Finds the running process whose pid matches this one; returns "unknown" when the
     * ActivityManager or its process list is unavailable or no entry matches.
     */
    private static String getProcessName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = null;
        int pid = 0;

        if (activityManager != null) {
            runningApps = activityManager.getRunningAppProcesses();
        }

        if (runningApps == null) {
            return "unknown";
        }

        pid = Process.myPid();

        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }

        return "unknown";
    }

    private  void initAccount()
    {
        AppBootstrap.initialize(this, BuildConfig.DEBUG);
        // initDownloader also calls Config.setContext; both calls pass this application.
        Config.setContext(this);
        AppBootstrap.setTestMode(BuildConfig.DEBUG);
        MxAccountApplication.init(this, false);
    }

    private void initDownloader()
    {
        MXDownloadClient.init( this, BuildConfig.DEBUG );
        Config.setContext( this );
    }

    private void initStatistics()
    {
        StatisticsInitializer.initStatistics(this, BuildConfig.STATISTICS_DEBUG, ChannelReader.getChannel(this));
    }

    private void initTtAd() {
        // The ad SDK's debug flag is the inverse of AdSdkKeys.isRelease, and multi-process support
        // is off, consistent with onCreate initializing it only in the main process.
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(BuildConfig.TTAD_APPID)
                        .useTextureView(true) //使用TextureView控件播放视频
                        .appName(BuildConfig.TTAD_APPNAME)
                        .titleBarTheme(1) //落地页主题
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(AdSdkKeys.isRelease ? false : true)
                        .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_4G,TTAdConstant.NETWORK_STATE_3G) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程，true支持
                        .build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate runs, so that classes from secondary
        // dex files can be loaded by the SDK setup that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        String processName = getProcessName(this);

        // An "unknown" name does not contain :pushservice, so that process gets the full
        // initialization. Because it also does not match the application ID, it gets no ad SDK.
        if(processName.contains(":pushservice")){

        }else{
            initStatistics();
            crashReporter.reportCrash();
            initDownloader();
            initAccount();
            initWeibo();

            AppBootstrap.setApplication(this);
        }

        if(BuildConfig.APPLICATION_ID.equals(processName)) {
            initTtAd();
        }


    }

    private void  initWeibo()
    {
        // Registers the Weibo SDK with an app key, a redirect URL and a comma-separated list of
        // requested permission scopes.
        AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.vendor.example",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read," +
                        "follow_app_official_microblog," + "invitation_write");
        WbSdk.install(this, authInfo);
    }
}
