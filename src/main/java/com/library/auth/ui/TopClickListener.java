package com.library.auth.ui;

import android.view.View;

/**
 * A tap on the dimmed area above the share sheet closes it.
 */
class TopClickListener implements View.OnClickListener {

	final BaseShareActivity activity;

	TopClickListener(BaseShareActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.finish();
	}
}
