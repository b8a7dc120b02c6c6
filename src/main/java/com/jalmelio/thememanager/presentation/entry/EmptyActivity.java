/*
 * When launched with a data URI, the activity hands it to handleUri and finishes at once; without
 * a URI the activity is left open.
 */
package com.jalmelio.thememanager.presentation.entry;

import android.net.Uri;
import android.os.Bundle;

import com.jalmelio.thememanager.presentation.common.view.BaseActivity;

public class EmptyActivity extends BaseActivity {

	private void handleIntentData() {
		Uri data = getIntent().getData();
		if (data != null) {
			handleUri(data);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handleIntentData();
	}

}
