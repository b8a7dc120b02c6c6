/*
 * Click handler with the same effect as the apply handler: refresh the gallery, then run the
 * page's filecheck script with argument 3.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;

class DiyPublishClickListener implements View.OnClickListener {
	final DiyThemeActivity activity;

	DiyPublishClickListener(DiyThemeActivity diythemeactivity) {
		super();
		activity = diythemeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.refreshGallery();
		activity.webView.loadUrl("javascript:filecheck(3)");
	}
}
