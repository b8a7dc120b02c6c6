/*
 * Ends editing when the attached WebView is touched while the address field has focus, and
 * consumes that touch so the page does not receive it.
 */
package com.jalmelio.thememanager.ad.h5;

import android.view.MotionEvent;
import android.view.View;

class AddressBarTouchListener implements View.OnTouchListener {
	final AddressBar addressBar;
	AddressBarTouchListener(AddressBar webnav) {
		addressBar=webnav;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (addressBar.inputField.hasFocus()) {
			addressBar.stopEditing();
			addressBar.editing = false;
			return true;
		}
		return false;
	}

}
