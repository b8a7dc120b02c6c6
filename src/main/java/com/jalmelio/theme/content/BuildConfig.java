package com.jalmelio.theme.content;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalmelio.theme.content";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "1.0.9";
  public static final boolean STATISTICS_DEBUG = false;
  public static final boolean ALL_DEBUG = false;
  public static final String API_BASE = "https://contents.vendor.example/";
  public static final boolean AD_ENVIRONMENT_TYPE = true;
  public static final boolean ENVIRONMENT_TYPE = true;
  public static final String BaiduMobAd_APP_ID = "YOUR_BAIDU_APP_ID";
  public static final String CHANNEL = "A_tengxun";
  public static final String GDT_APPID = "YOUR_GDT_APP_ID";
  public static final String TTAD_APPID = "YOUR_TTAD_APP_ID";
  public static final String TTAD_APPNAME = "主题大全_主题_激励视频";
}
