package com.jalmelio.golden.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import ad.model2.AdItem;

/**
 * Follows one AdItem's download through the download service's broadcasts. It unregisters itself
 * when the download ends, on another action, or when the item has no package to match.
 */
public class DownloadReceiver extends BroadcastReceiver{
	AdItem task;

	public DownloadReceiver(AdItem task){
		this.task=task;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		try{
			AdStatUtil.log("green on receive===>"+("com.jalmelio.sdk.modload.CALLBACK".equals(intent.getAction()))
					,context);
			// A different action, or no task to update, stops listening for good.
			if((task==null&&context!=null)||!"com.jalmelio.sdk.modload.CALLBACK".equals(intent.getAction())){
				context.unregisterReceiver(this);
				return;
			}
			String id = intent.getStringExtra("id");
			String _packageName = intent.getStringExtra("package");
			String url = intent.getStringExtra("url");
			long progress = intent.getLongExtra("progress", 0);
			long size = intent.getLongExtra("size", 0);
			int status = intent.getIntExtra("status", 0);
			AdStatUtil.log("green on receive===>"+_packageName+" package==>"+task.getPackageName()+" status==>"+status,context);
			// An item without a package unregisters this receiver. A broadcast for any other
			// download, or without a package, is ignored.
			if (TextUtils.isEmpty(task.getPackageName())) {
				context.unregisterReceiver(this);
				return;
			}
			if (!task.getPackageName().equals(_packageName)) {
				return;
			}

			// Map the download service's status codes onto the item's status values
			switch (status) {
				case 1:
					task.status = 4;
					break;
				case 2:
					AdStatUtil.log("green downloading===>"+progress+" size==>"+size,context);
					// Multiplying before dividing keeps the long math exact. For example, 512 of
					// 2048 bytes gives 25, and a size of 0 gives 0.
					task.progress = (int) (size > 0 ? progress * 100 / size : 0);
					task.status = 4;
					break;
				case 3:
					task.status = 3;
					break;
				case 4:
					task.status = 3;
					break;
				// Statuses 5, 6 and 7 are final, so the receiver detaches. Statuses 1 to 4 keep it
				// listening.
				case 5:
					AdStatUtil.log("green complete===>",context);
					task.status = 8;
					task.progress = 100;
					context.unregisterReceiver(this);
					break;
				case 6:
					AdStatUtil.log("green error===>",context);
					task.status = 16;
					context.unregisterReceiver(this);
					break;
				case 7:
					task.status = 16;
					context.unregisterReceiver(this);
					break;
				default:
					break;
			}
		}catch (Exception e){
			e.printStackTrace();
		}

	}
}
