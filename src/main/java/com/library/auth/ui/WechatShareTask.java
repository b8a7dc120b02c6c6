/*
 * Background job for WeChat sharing, where scene 1 means Moments and any other value means a chat.
 * Image-type shares download the full preview, save it to a local file and send the file path.
 * Other shares send a webpage link with a 120x120 thumbnail, title and description. Any exception,
 * such as a failed download giving a null bitmap, ends the job silently without a request or a
 * handler message.
 */
package com.library.auth.ui;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

class WechatShareTask implements Runnable {

	final BaseShareActivity activity;

	final int scene;

	WechatShareTask(BaseShareActivity activity, int scene) {

		this.activity = activity;
		this.scene = scene;
	}

	@Override
	public void run() {

		try {
			WXMediaMessage mm;
			if (activity.shareData != null && "image".equalsIgnoreCase(activity.shareData.getShareType())) {
				Bitmap bitmap = activity.downloadBitmap(activity.shareData.getSharePre());
				String filePath = activity.saveBitmapToFile(bitmap);
				// The bitmap can be recycled here because WeChat receives only the saved file
				// path.
				bitmap.recycle();
				WXImageObject imageObject = new WXImageObject();
				imageObject.setImagePath(filePath);
				mm = new WXMediaMessage();
				mm.mediaObject = imageObject;
			} else {
				Bitmap bmp = activity.downloadBitmap(activity.shareData.getSharePre());
				// The download is scaled to a fixed 120x120 thumbnail, ignoring its aspect ratio.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 120, true);
				WXWebpageObject webpage = new WXWebpageObject();
				webpage.webpageUrl = activity.shareData.getShareUrl();
				mm = new WXMediaMessage(webpage);
				mm.setThumbImage(thumbBmp);
				mm.description = activity.shareData.getShareDes();
				mm.title = activity.shareData.getShareTitle();
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// Uses the current time in milliseconds as the request's transaction id.
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = mm;
			if (scene == 1) {
				req.scene = SendMessageToWX.Req.WXSceneTimeline;
			} else {
				req.scene = SendMessageToWX.Req.WXSceneSession;
			}
			activity.shareHelper.sendWechatRequest(req);
		} catch (Exception e) {
		}
	}
}
