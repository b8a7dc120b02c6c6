/*
 * Empties the address field only; currentUrl and homeUrl keep their values.
 */
package com.jalmelio.thememanager.ad.h5;

import android.view.View;

class ClearButtonListener implements View.OnClickListener {
	final AddressBar addressBar;
	ClearButtonListener(AddressBar c)
	{
		addressBar=c;
	}
	@Override
	public void onClick(View v) {
		addressBar.inputField.setText("");
	}
}
