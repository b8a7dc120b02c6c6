package com.jalmelio.sdk.imageloader;

/**
 * 图片的来源与显示方式。
 */
public class CacheConfig {

	/**
	 * LOCAL: a file path; NET: an image url; NET_ZIP: a url of a zip holding the image; RESOURCE:
	 * a drawable id as decimal text; INSTALL_APK: the package of an installed theme; UNINSTALL_APK:
	 * the path of a theme apk file.
	 */
	public enum LoadType {
		LOCAL, NET, NET_ZIP, RESOURCE, INSTALL_APK, UNINSTALL_APK
	}

	public enum ShowType {
		NORMAL, ROUND, ROUND_CORNER
	}
}
