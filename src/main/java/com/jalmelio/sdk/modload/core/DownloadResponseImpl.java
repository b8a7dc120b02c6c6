/*
 * Receives download status changes and failures. Each status change is saved through the database
 * controller, along with its per-thread records, unless the status is 7. It is then posted to a
 * main-thread handler, passed to the notification helper and broadcast. On the UI thread, the
 * handler shows a toast for statuses 1 and 3, and for status 5 sends a report and opens the
 * installer at the file path. Failures with code 7 are dropped; others are logged and reported
 * with the URL and message.
 */
package com.jalmelio.sdk.modload.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jalmelio.sdk.modload.Utils;
import com.jalmelio.sdk.modload.db.DownloadDBController;
import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.jalmelio.sdk.modload.domain.DownloadThreadInfo;
import com.jalmelio.sdk.modload.exception.DownloadException;
import com.jalmelio.sdk.modload.extral.NotifyHelper;
import com.jalmelio.sdk.modload.extral.ReportHelper;

import java.util.LinkedHashMap;

public class DownloadResponseImpl implements DownloadResponse {
	private final NotifyHelper notifyHelper;
	private static final String TAG = "downloaddemo";	
	private final DownloadDBController downloadDBController;
	private final Handler handler;
	private final Context mContext;
	public DownloadResponseImpl(Context context, DownloadDBController downloadDBController) {
		this.downloadDBController=downloadDBController;
		this.mContext=context;
		notifyHelper = new NotifyHelper(context);
		// Bound to the main looper so toasts and the installer activity run on the UI thread,
		// whichever thread calls onStatusChanged.
		handler=new Handler(Looper.getMainLooper()){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				DownloadInfo info=(DownloadInfo) msg.obj;
				// The status is the one captured when the message was sent, carried in arg1.
				switch (msg.arg1) {
				case 1:
					Toast.makeText(mContext, "开始下载...", Toast.LENGTH_SHORT).show();
					break;
				case 3:
					Toast.makeText(mContext, "等待下载...", Toast.LENGTH_SHORT).show();
					break;
				case 5:
					ReportHelper.handleReport("download",mContext,info);
					Utils.openInstallActivity(mContext, info.getPath());
					break;
				default:
					break;
				}
			}

		};
	}

	/**
	 * Broadcasts the download's id, package, progress, size, url and status under a fixed action;
	 * does nothing when context or info is null.
	 */
	private void callSomebody(Context context, DownloadInfo info) {
		if (context != null && info != null) {
			Intent broadcastIntent = new Intent();
			// attach items
			broadcastIntent
			.setAction("com.jalmelio.sdk.modload.CALLBACK");
			broadcastIntent.putExtra("id",
					info.getId());
			broadcastIntent.putExtra("package",
					info.getPkgname());
			broadcastIntent.putExtra("progress",
					info.getProgress());
			broadcastIntent.putExtra("size",
					info.getSize());
			broadcastIntent.putExtra("url",
					info.getUri());
			broadcastIntent.putExtra("status",
					info.getStatus());
			context.sendBroadcast(broadcastIntent);
		}
	}

	@Override
	public void handleException(DownloadInfo downloadInfo, DownloadException e) {
		if(e.getCode()==7){//not need report
			return;
		}
		Utils.eLog("handle exception===>" + e.getMessage());
		// Insertion order is kept, so the report lists url before error.
		LinkedHashMap<String,String> map=new LinkedHashMap<String,String> ();
		map.put("url", downloadInfo.getUri() );
		map.put("error", e.getMessage());
		Utils.sendReportByAgent("MODLOAD_FAILED_FJK", map);
	}

	@Override
	public void onStatusChanged(DownloadInfo downloadInfo) {
		// Status 7 is not persisted, yet it still reaches the handler, notification and broadcast
		// below.
		if (downloadInfo.getStatus() != 7) {
			downloadDBController.createOrUpdate(downloadInfo);
			if (downloadInfo.getDownloadThreadInfos() != null) {
				for (DownloadThreadInfo info : downloadInfo.getDownloadThreadInfos()) {
					downloadDBController.createOrUpdate(info);
				}
			}
		}

		// The id's hash becomes the message's what field; the handler ignores it and switches only
		// on arg1.
		Message m = handler.obtainMessage(downloadInfo.getId().hashCode());
		m.obj = downloadInfo;
		m.arg1 = downloadInfo.getStatus();
		m.sendToTarget();

		// 用于显示自定义的notifition
		notifyHelper.downloadingNotification(downloadInfo);
		// call back
		callSomebody(mContext, downloadInfo);
		Utils.dLog("progress:"+downloadInfo.getProgress()+",size:"+downloadInfo.getSize());
	}

}
