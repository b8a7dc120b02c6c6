package com.jalmelio.sdk.statistics;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 设备信息：网络状态、IP 地址、设备标识。
 */
public class DeviceInfo {

	public enum NetState {
		NONE, WIFI, MOBILE
	}

	/**
	 * Set by the app once READ_PHONE_STATE is granted; empty until then.
	 */
	public static String imei = "";

	public String getAndroidId() {
		try {
			String id = Settings.Secure.getString(StatisticsConfig.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * The first IPv4 address of an interface that is up and not loopback, "" without one.
	 */
	public String getIPAddress() {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!nif.isUp() || nif.isLoopback()) {
					continue;
				}
				for (InetAddress address : Collections.list(nif.getInetAddresses())) {
					if (address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	public NetState getNetState() {
		try {
			ConnectivityManager manager = (ConnectivityManager) StatisticsConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return NetState.NONE;
			}
			return info.getType() == ConnectivityManager.TYPE_WIFI ? NetState.WIFI : NetState.MOBILE;
		} catch (Exception e) {
			return NetState.NONE;
		}
	}
}
