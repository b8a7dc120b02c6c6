package com.jalmelio.thememanager.ad.h5;

import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.jalmelio.thememanager.ad.AdClickHandler;

import java.util.UUID;

class DownloadHandler implements DownloadListener {
	final H5Holder owner;
	DownloadHandler(H5Holder h5Holder) {
		owner=h5Holder;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition,
								String mimetype, long contentLength) {
		if (!TextUtils.isEmpty(url)) {
			String[] split = url.split("/");
			// Any query string after the segment stays part of the name.
			String appName = split[split.length - 1];
			AdClickHandler.downloadApp(owner.context, UUID.randomUUID().toString(),
					TextUtils.isEmpty(appName) ? "精彩内容" : appName, url, "");
		}
	}
}
