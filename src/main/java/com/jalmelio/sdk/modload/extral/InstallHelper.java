/*
 * Reports installs of downloaded packages: registerWatcher attaches an Iwatch receiver for package
 * added and replaced broadcasts, and Iwatch forwards each one to the static onReceive. onReceive
 * matches the package name against the stored download records and sends an install report through
 * ReportHelper for matching records whose status is 5. unregisterWatcher detaches that same
 * receiver, so it should follow registerWatcher on the same object.
 */
package com.jalmelio.sdk.modload.extral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalmelio.sdk.modload.core.DownloadManagerImpl;
import com.jalmelio.sdk.modload.domain.DownloadInfo;

import java.util.List;

public class InstallHelper {

	Iwatch mWatcher;
	public static void onReceive(Context context,Intent it) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(it.getAction()) || Intent.ACTION_PACKAGE_REPLACED.equals(it.getAction())) {
			// Strips the 8-character "package:" prefix from the data string, e.g.
			// "package:com.example.app" becomes "com.example.app".
			String pkgname=it.getDataString().substring(8);
			List<DownloadInfo> allInfo=DownloadManagerImpl.getAllDownloadedInfo(context);
			for (int n=0;n<allInfo.size();++n) {
	        	if (pkgname.equals(allInfo.get(n).getPkgname())) {
	        		if (allInfo.get(n).getStatus()==5) {
	        			//安装上报
	        			ReportHelper.handleReport("install", context, allInfo.get(n));
	        		}
	        	}
			}
		}else if ("android.net.conn.CONNECTIVITY_CHANGE".equalsIgnoreCase(it.getAction())) {
			//网络变化暂不处理
		}
	}
	
	public void registerWatcher(Context context) {
		if (context==null) return;
		if (mWatcher==null) {
			mWatcher=new Iwatch();
		}
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		// Package broadcasts carry package: data, so without this scheme the filter would not
		// match them.
		filter.addDataScheme("package");
		context.registerReceiver(mWatcher, filter);
	}
	public void unregisterWatcher(Context context) {
		if (mWatcher!=null&&context!=null) {
			context.unregisterReceiver(mWatcher);
		}
	}
}
