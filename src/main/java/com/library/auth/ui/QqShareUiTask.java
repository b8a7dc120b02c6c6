package com.library.auth.ui;

import com.library.auth.pojo.QQSharePOJO;

/**
 * Hands the built QQ or QZone share to the QQ SDK on the main thread; the SDK answers to the
 * activity as its AuthCallback.
 */
class QqShareUiTask implements Runnable {

	final BaseShareActivity activity;

	final boolean toQzone;

	final QQSharePOJO data;

	QqShareUiTask(BaseShareActivity activity, boolean toQzone, QQSharePOJO data) {

		this.activity = activity;
		this.toQzone = toQzone;
		this.data = data;
	}

	@Override
	public void run() {

		activity.shareHelper.shareToQq(toQzone, data, activity);
	}
}
