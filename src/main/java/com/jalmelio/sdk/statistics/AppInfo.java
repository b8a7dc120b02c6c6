package com.jalmelio.sdk.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 应用信息：事件统计与动态数据统计的 appid 和密钥（由 MxStatisticsAgent 设置），渠道，以及本应用的版本。
 */
public class AppInfo {

	/**
	 * 渠道名称
	 */
	public static String child = "";

	private static String eventAppid = "";
	private static String eventEncryptKey = "";
	private static String eventUrlKey = "";
	private static String modelAppid = "";
	private static String modelUrlKey = "";

	public static String getEventAppid() {
		return eventAppid;
	}

	/**
	 * The event payload's DES key; its bytes are also XORed over the head of the encrypted data.
	 */
	public static byte[] getEventEncryptKey() {
		return eventEncryptKey.getBytes();
	}

	public static String getEventUrlKey() {
		return eventUrlKey;
	}

	public static String getModelAppid() {
		return modelAppid;
	}

	public static String getModelUrlKey() {
		return modelUrlKey;
	}

	public static void setEventAppid(String appid) {
		eventAppid = appid;
	}

	public static void setEventEncryptKey(String encryptKey) {
		eventEncryptKey = encryptKey;
	}

	public static void setEventUrlKey(String urlKey) {
		eventUrlKey = urlKey;
	}

	public static void setModelAppid(String appid) {
		modelAppid = appid;
	}

	public static void setModelUrlKey(String urlKey) {
		modelUrlKey = urlKey;
	}

	private PackageInfo getPackageInfo() {
		try {
			Context context = StatisticsConfig.getContext();
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	public String getVersionName() {
		PackageInfo info = getPackageInfo();
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * The version code as decimal text, "0" when it can't be read.
	 */
	public String getVersionCode() {
		PackageInfo info = getPackageInfo();
		return String.valueOf(info == null ? 0 : info.versionCode);
	}
}
