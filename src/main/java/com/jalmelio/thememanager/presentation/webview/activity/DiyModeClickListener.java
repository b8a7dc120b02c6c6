/*
 * Click handler that asks the activity to switch to panel 1, without touching the page or gallery.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;

class DiyModeClickListener implements View.OnClickListener {
	final DiyThemeActivity activity;

	DiyModeClickListener(DiyThemeActivity diythemeactivity) {
		super();
		activity = diythemeactivity;
	}

	@Override
	public void onClick(View view) {
		activity.switchPanel(1);
	}
}
