/*
 * Looks up an app by package name on the server and, on success, shows an install dialog for it.
 * start reaches a single lazily created instance, which builds the query parameters, sends a GET
 * to ServerConfig.lastUrl, and subscribes DownAppCallback for the reply and ErrorToastCallback for
 * failures.
 */
package com.jalmelio.thememanager.misc.downapp.manager;

import android.content.Context;
import android.os.Build;

import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.download.DownAppHelper;

import java.util.HashMap;
import java.util.Map;

public class DownAppManager {

	/**
	 * Holder idiom: the JVM creates the instance on the first access to InstanceHolder, which is
	 * the first start call.
	 */
	private static class InstanceHolder {
		static final DownAppManager instance = new DownAppManager();
	}

	private void requestDownApp(final Context context, final String packageName, final String source) {

		final Map<String, String> map = buildParams(context, packageName);
		rx.functions.Action1<DownAppPOJO> successCallback = new DownAppCallback(this, packageName, context, source);
		rx.functions.Action1<Throwable> errorCallback = new ErrorToastCallback(this, context);

		ApiRequest.getWithParams(ServerConfig.lastUrl, map, DownAppPOJO.class).subscribe(successCallback, errorCallback);

	}

	public static void start(Context context, String packageName, String source) {
		InstanceHolder.instance.requestDownApp(context, packageName, source);
	}

	void showDialog(Context context, DownAppPOJO downAppPOJO, String source) {
		DownAppHelper.showInstallDialog(context, downAppPOJO, source);
	}

	private Map<String, String> buildParams(final Context context, final String packageName) {
		// An anonymous HashMap subclass filled in its instance initializer. auto_update is fixed
		// to false here, while UpgradeManager passes it in as an argument.
		return new HashMap<String, String>() {
			{

				put("version_code", String.valueOf(DeviceInfo.getInstance(context).getVersionCode()));
				put("auto_update", "false");
				put("packagename", packageName);
				put("sys_ver_code", String.valueOf(Build.VERSION.SDK_INT));
				put("imei", DeviceInfo.getInstance(context).getImei());

			}
		};
	}
}
