/*
 * Listens for connectivity broadcasts and, whenever an active network is connected, starts
 * ReportIntentService with ACTION_REPORT_OFFLINE. Only one registration is kept, in the static
 * sReceiver. start and stop therefore act on that shared instance no matter which object they are
 * called on, which is how ReportIntentService can stop it from a fresh instance once no offline
 * data remains.
 */
package com.jalmelio.sdk.statistics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;

/**
 * 网络状态变化广播接收者（实时）
 * 
 * 
 */
public class NetworkCheckingReceiver extends BroadcastReceiver {

	/**
	 * The one receiver currently registered with the application context, or null when none is
	 * registered.
	 */
	private static NetworkCheckingReceiver sReceiver;

	private boolean isNetworkAvailable() {
		// Uses the context from StatisticsConfig rather than the broadcast's, so init must have
		// run.
		ConnectivityManager connectivityManager = (ConnectivityManager) StatisticsConfig.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isNetworkAvailable()) {
			Intent reportIntent = new Intent(context, ReportIntentService.class);
			reportIntent.setAction(ReportIntentService.ACTION_REPORT_OFFLINE);
			reportIntent.setPackage(context.getPackageName());
			ContextCompat.startForegroundService(context, reportIntent);
		}
	}

	public void start() {
		// Calling start again while registered does nothing, so repeated calls never register
		// twice.
		if (sReceiver != null) {
			return;
		}

		Logger.d("mx_statistics", "NetworkCheckingReceiver.start()");

		try {
			sReceiver = new NetworkCheckingReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			StatisticsConfig.getContext().registerReceiver(sReceiver, filter);
		} catch (Exception e) {
			// Cleared on failure so that a later start can try again.
			sReceiver = null;
		}
	}

	public void stop() {
		if (sReceiver == null) {
			return;
		}

		Logger.d("mx_statistics", "NetworkCheckingReceiver.stop()");

		try {
			StatisticsConfig.getContext().unregisterReceiver(sReceiver);
		} catch (Exception e) {
		}

		// Cleared even when unregistering threw, so the next start registers afresh.
		sReceiver = null;
	}
}
