/*
 * Builds and updates a status-bar notification per downloading package. downloadingNotification
 * reads a DownloadInfo's status, progress and size, and reuses or creates a Notification.Builder
 * cached by package name. It then fills in the title, text, progress bar and tap action, and posts
 * the notification under the record's creation time cast to int. getNotificationIcon supplies the
 * large icon, and removeNotification cancels a notification and drops its cached builder, so it
 * needs both that id and the package name.
 */
package com.jalmelio.sdk.modload.extral;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalmelio.sdk.modload.Utils;
import com.jalmelio.sdk.modload.domain.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotifyHelper {
	private Context mContext;
	private NotificationManager mManager;
	/**
	 * Keyed by package name, so repeated progress updates keep editing the same builder instead of
	 * starting over.
	 */
	private Map<String,Notification.Builder> mNotificationBuilderMap=new HashMap<String,Notification.Builder>();

	public NotifyHelper(Context context) {
		this.mContext=context;
		mManager=(NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
	}
	
	public void downloadingNotification(DownloadInfo info) {
		try {
			if (TextUtils.isEmpty(info.getPkgname())) return;
			String title="精彩内容";
			String iconurl="";
			String notifyinfo=info.getNotifyinfo();
			long max=info.getSize();//进度条最大值
			long current=info.getProgress();//进度条当前值
			if (!TextUtils.isEmpty(notifyinfo)) {
				// notifyinfo has the form title>>iconurl; a missing part keeps the default title
				// or an empty icon URL.
				String[] arr = notifyinfo.split(">>");
				if (arr.length>0) {
					title=arr[0];
				}
				if (arr.length>1) {
					iconurl=arr[1];
				}
			}
			// Only API level 11 (Honeycomb) and above build a notification; on older versions the
			// method does nothing.
			if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {//判断版本号
				Notification.Builder builder=mNotificationBuilderMap.get(info.getPkgname());
				if (builder==null) {
					builder=new Notification.Builder(mContext);
					// A builder made for a failed download (status 6) is not cached, and only a
					// cached builder gets a large icon, which is fetched over the network on the
					// calling thread.
					if (!mNotificationBuilderMap.containsKey(info.getPkgname())&&6!=info.getStatus()) {
						mNotificationBuilderMap.put(info.getPkgname(),builder);
						builder.setLargeIcon(getNotificationIcon(iconurl));
					}
				}
				//---完成百分比---
				DecimalFormat fnum = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));//显示小数点后两位
				// Bytes become megabytes rounded to two decimals by formatting and parsing back,
				// e.g. 1572864 bytes gives "1.50" and then 1.5.
				float cs=Float.parseFloat(fnum.format(1.0f*info.getProgress()/1024/1024));
				float zs=Float.parseFloat(fnum.format(1.0f*info.getSize()/1024/1024));
				String cur=cs+"";
				String zl=zs+"";
				if ((cs<1 )&&(!String.valueOf(cs).contains("0."))) {
					cur="0."+cs;
				}
				if ((zs<1 )&&(!String.valueOf(zs).contains("0."))) {
					zl="0."+zs;
				}
				zl="总大小:"+zl+"MB";
				cur="已完成:"+cur+"MB,";
				
				String startText="";
				String centerText="";
				File f=new File(info.getPath());
				Intent intent=new Intent();
				Bundle bundle = new Bundle();
				switch (info.getStatus()) {
				
				// A download that has just started returns here, before anything is posted.
				case 1:
					//开始下载时不显示通知
					startText="开始下载 "+title;
					builder.setAutoCancel(true);//用户点击通知后自动清除
					return;
				case 2:
					//显示进度条
					centerText=cur+zl;
					startText="正在下载 "+title;
					builder.setProgress((int)max, (int)current, false);
					builder.setSmallIcon(android.R.drawable.stat_sys_download);
					builder.setAutoCancel(true);//用户点击通知后自动清除
					break;
				case 3:
					centerText="";
					startText="等待下载 "+title;
					builder.setAutoCancel(true);//用户点击通知后自动清除
					break;
				case 6:
					startText=title+" 下载失败";
					centerText="点击重新下载";
					break;
				// When the file exists, a tap opens it with the package-archive MIME type so the
				// system installer handles it; otherwise the tap intent stays empty.
				case 5:
					//显示进度条
					startText=title+" 下载完成";
					centerText="点击安装";
					builder.setProgress((int)max, (int)max, false);
					builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
					if (f.exists()) {
						Uri uri = Uri.fromFile(f);
						// 创建Intent Action
						intent.setAction("android.intent.action.VIEW");
						intent.setDataAndType(uri, "application/vnd.android.package-archive");
		            	builder.setAutoCancel(true);//用户点击通知后自动清除
		            }
					break;
				default:
					centerText="";
					startText="";
					break;
				}
				PendingIntent pendingIntent=PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(pendingIntent);//设置点击通知后的操作
				builder.setContentTitle(startText).setContentText(centerText);//进度提示
				Notification notification=builder.getNotification();
				// removeNotification must receive this same truncated creation time to cancel the
				// notification.
				mManager.notify((int)info.getCreateAt(), notification);//显示状态栏通知
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Returns null if the asset cannot be opened or decoded, and closes the stream in either case.
	 */
	public  Bitmap getAssetImg(Context context, String imgName) {
		InputStream picture = null;
			try {
				picture =context.getAssets().open(imgName);
				return BitmapFactory.decodeStream(picture);
			} catch (Exception e) {
			} finally {
				try {
					if (picture!=null) {picture.close();}
				} catch (IOException e) {
					e.printStackTrace();
				}
				picture = null;
			}

	    return null;
	}
	/**
	 * Uses a 6-second connect timeout; an empty URL, any failure or undecodable data falls back to
	 * Utils.getAppBitmap.
	 */
	public Bitmap getNotificationIcon(String imgurl) {
		InputStream picture = null;
		try {
			if (!TextUtils.isEmpty(imgurl)) {
				URL url=new URL(imgurl);
				HttpURLConnection conn=(HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(6000);
				conn.setDoInput(true);
				conn.setUseCaches(false);
				conn.connect();
				picture=conn.getInputStream();
				Bitmap b=BitmapFactory.decodeStream(picture);
				if (b!=null) {
					return b;
				}
			}
		}catch(Exception e){
		}finally{
			try {
				if (picture!=null) {picture.close();}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return Utils.getAppBitmap(mContext);
	}
	
	/**
	 * Forgetting the builder means the package's next update starts a fresh builder and fetches
	 * its icon again.
	 */
	public void removeNotification(int id,String key) {
			if (mManager!=null) {
				mManager.cancel(id);
			}
			if (mNotificationBuilderMap!=null) {
				mNotificationBuilderMap.remove(key);
			}
	}
}
