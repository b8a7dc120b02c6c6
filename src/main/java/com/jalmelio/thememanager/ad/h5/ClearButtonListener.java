package com.jalmelio.thememanager.ad.h5;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
	final AddressBar webNavigationBar;
	ClearButtonListener(AddressBar c)
	{
		webNavigationBar=c;
	}
	@Override
	public void onClick(View v) {
		webNavigationBar.inputField.setText("");
	}
}
