package com.jalmelio.thememanager.ad;

/**
 * Ad place ids sent to the ad list server, and whether the release ad servers are used.
 */
public final class AdSdkKeys {
    public static final boolean isRelease = true;

    // 开屏
    public static final String splashKey = "theme_splash";
    // 信息流
    public static final String feedKey = "theme_feed";
    // 激励视频
    public static final String rewardVideoKey = "theme_reward_video";

    public static final String searchIntegrateKey = "search_integrate";
    public static final String browserHomeKey = "browser_home";
    public static final String boosterResultKey = "booster_result";
}
