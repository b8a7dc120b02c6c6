package com.library.auth.ui;

import android.graphics.Bitmap;

import com.library.auth.pojo.QQSharePOJO;

import java.util.ArrayList;

/**
 * Builds the QQ share off the main thread. QQ takes an image share as a local file, so an "image"
 * payload is downloaded and saved first; anything else goes as a web page with its picture URL.
 */
class QqShareTask implements Runnable {

	final BaseShareActivity activity;

	final boolean toQzone;

	QqShareTask(BaseShareActivity activity) {

		this(activity, false);
	}

	QqShareTask(BaseShareActivity activity, boolean toQzone) {

		this.activity = activity;
		this.toQzone = toQzone;
	}

	@Override
	public void run() {

		QQSharePOJO data = new QQSharePOJO();
		if ("image".equalsIgnoreCase(activity.shareData.getShareType())) {
			Bitmap bitmap = activity.downloadBitmap(activity.shareData.getSharePre());
			data.shareType = 5;
			data.imageUrl = bitmap == null ? null : activity.saveBitmapToFile(bitmap);
		} else {
			data.shareType = 1;
			data.title = activity.shareData.getShareTitle();
			data.summary = activity.shareData.getShareDes();
			data.targetUrl = activity.shareData.getShareUrl();
			data.imageUrl = activity.shareData.getSharePre();
			data.imageUrls = new ArrayList<String>();
			data.imageUrls.add(data.imageUrl);
		}
		activity.sendQqShare(data, toQzone);
	}
}
