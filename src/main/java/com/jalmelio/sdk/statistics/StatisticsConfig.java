/*
 * Holds the SDK's process-wide settings as static fields with defaults: the application context,
 * debug and logging switches, cache report interval and size, a custom ROM string, and the install
 * preferences path and key. MxStatisticsAgent writes them through the setters, and the other
 * classes read them through the getters. Nothing is synchronized, so a value changed while a
 * request is running is seen whenever that code next reads it.
 */
package com.jalmelio.sdk.statistics;

import android.content.Context;

/**
 * 统计分析SDK全局设置类
 * 
 * 
 */
public class StatisticsConfig {

	/**
	 * getAlcUrl returns this address only while debug is enabled.
	 */
	public static final String ALC_URL_TEST = "http://dsc.statistics.example/collect/v1/";
	public static final String ALC_URL = "http://alc.statistics.example/collect/";
	/**
	 * 事件统计的收集地址
	 */
	public static final String EVENT_URL = "http://alc.statistics.example/collect/event/";

	/**
	 * 10 × 60 × 1000 = 600,000 ms, which is 10 minutes. It uses the same millisecond unit that
	 * MxStatisticsAgent passes to the setter.
	 */
	private static final int DEFAULT_CACHE_REPORT_INTERVAL = 10 * 60 * 1000;
	private static final int DEFAULT_CACHE_REPORT_SIZE = 10;
	private static final String DEFAULT_CUSTOM_ROM = "unknown";

	private static final String DEFAULT_INSTALL_PREFERENCES_PATH = "jalmelio.launcher.hiderecommand.preferences";
	private static final String DEFAULT_INSTALL_PREFERENCES_KEY = "firstintolauncher";

	private static int cacheReportInterval = DEFAULT_CACHE_REPORT_INTERVAL;
	private static int cacheReportSize = DEFAULT_CACHE_REPORT_SIZE;
	private static String customRom = DEFAULT_CUSTOM_ROM;

	/**
	 * Stays null until setContext is called from init.
	 */
	private static Context context;

	private static boolean isDebug = false;
	/**
	 * Logging is on until enableLog(false) is called.
	 */
	private static boolean isShowLog = true;

	private static String installPreferencesPath = DEFAULT_INSTALL_PREFERENCES_PATH;
	private static String installPreferencesKey = DEFAULT_INSTALL_PREFERENCES_KEY;

	public static void enableDebug(boolean debug) {
		isDebug = debug;
	}

	public static void enableLog(boolean enable) {
		isShowLog = enable;
	}

	public static String getAlcUrl() {
		return isDebug ? ALC_URL_TEST : ALC_URL;
	}

	public static String getEventUrl() {
		return EVENT_URL;
	}

	public static int getCacheReportInterval() {
		return cacheReportInterval;
	}

	public static int getCacheReportSize() {
		return cacheReportSize;
	}

	public static Context getContext() {
		return context;
	}

	public static String getCustomRom() {
		return customRom;
	}

	public static String getInstallPreferencesKey() {
		return installPreferencesKey;
	}

	public static String getInstallPreferencesPath() {
		return installPreferencesPath;
	}

	public static boolean isDebug() {
		return isDebug;
	}

	public static boolean isShowLog() {
		return isShowLog;
	}

	public static void setCacheReportInterval(int cacheReportInterval) {
		StatisticsConfig.cacheReportInterval = cacheReportInterval;
	}

	public static void setCacheReportSize(int cacheReportSize) {
		StatisticsConfig.cacheReportSize = cacheReportSize;
	}

	public static void setContext(Context context) {
		// Keeps the application context rather than the given one, so an Activity passed in is not
		// retained. A null argument throws here.
		StatisticsConfig.context = context.getApplicationContext();
	}

	public static void setCustomRom(String customRom) {
		StatisticsConfig.customRom = customRom;
	}

	/**
	 * Path and key are replaced together and are not checked for null.
	 */
	public static void setInstallPreference(String path, String key) {
		installPreferencesPath = path;
		installPreferencesKey = key;
	}
}
