package com.library.auth.ui;

import android.view.View;

/**
 * The cancel button closes the share sheet without sharing.
 */
class CancelClickListener implements View.OnClickListener {

	final BaseShareActivity activity;

	CancelClickListener(BaseShareActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
