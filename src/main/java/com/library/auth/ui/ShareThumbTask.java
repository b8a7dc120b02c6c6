/*
 * Background job for Weibo sharing. It downloads the preview image, builds a WeiboMultiMessage
 * with the share text, title, URL and image, and posts it to the activity's handler as code 4,
 * where ShareHelper sends it on the main thread. The message is still built and sent when the
 * download fails, with a null image.
 */
package com.library.auth.ui;

import android.graphics.Bitmap;
import android.os.Message;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.net.HttpURLConnection;

class ShareThumbTask implements Runnable {

	final BaseShareActivity activity;

	ShareThumbTask(BaseShareActivity activity) {

		this.activity = activity;
	}

	@Override
	public void run() {

		Bitmap thumbBmp = null;
		HttpURLConnection connection = null;
		try {
			// getSharePre also rewrites the preview address stored in shareData.
			thumbBmp = activity.downloadBitmap(activity.shareData.getSharePre());
		} catch (Exception e) {
		} finally {
			try {
				// 用于分享信息
				WXWebpageObject webpage = new WXWebpageObject();

				WXMediaMessage msg = new WXMediaMessage(webpage);
				msg.setThumbImage(thumbBmp);
				WeiboMultiMessage multiMessage = new WeiboMultiMessage();
				TextObject textObject = new TextObject();
				// Concatenates the description and URL directly; a null part is added as the text
				// "null".
				String shareStr = activity.shareData.getShareDes() + activity.shareData.getShareUrl();
				boolean isImageType = (activity.shareData != null && "image".equalsIgnoreCase(activity.shareData.getShareType()));
				// Non-image shares get a fixed hashtag prefix; image shares use the text as is.
				textObject.g = isImageType ? shareStr : "#示例应用#" + shareStr;
				textObject.d = activity.shareData.getShareTitle();
				textObject.a = activity.shareData.getShareUrl();
				multiMessage.textObject = textObject;

				ImageObject imageObject = new ImageObject();
				imageObject.a(thumbBmp);
				multiMessage.imageObject = imageObject;

				Message message = new Message();
				message.what = 4;
				message.obj = multiMessage;
				// Sending through the handler moves the actual Weibo call off this worker thread.
				activity.handler.sendMessage(message);
			} catch (Exception e) {
			} finally {
				// the connection is never opened, so the resulting exception is swallowed
				try {
					connection.disconnect();
				} catch (Exception e) {
				}
			}

		}
	}
}
