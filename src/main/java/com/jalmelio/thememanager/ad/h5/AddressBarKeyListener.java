/*
 * On the key-down of Enter or Search, loads the field text through normalizeUrl into the attached
 * WebView, hides the keyboard and ends editing. It returns false so the field still handles the
 * key, and any exception is printed and dropped.
 */
package com.jalmelio.thememanager.ad.h5;

import android.view.KeyEvent;
import android.view.View;

import com.jalmelio.thememanager.ad.DeviceUtil;

class AddressBarKeyListener implements View.OnKeyListener {
	final AddressBar addressBar;
	AddressBarKeyListener(AddressBar c)
	{
		addressBar=c;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		try {
			if (event.getAction() == KeyEvent.ACTION_DOWN&&(keyCode==KeyEvent.KEYCODE_ENTER||keyCode==KeyEvent.KEYCODE_SEARCH)) {
				if(addressBar.webView!=null)
					addressBar.webView.loadUrl(addressBar.normalizeUrl(addressBar.inputField.getText().toString()));
                DeviceUtil.hideKeyboard(addressBar.context, addressBar.inputField);
                // The typed text stays in the field until the next setCurrentUrl call, now made
                // with editing false, replaces it.
                addressBar.editing=false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
}
