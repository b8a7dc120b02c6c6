/*
 * Starts editing when a touch on the address field ends; returning false lets the field's own
 * touch handling run as well, and editing stays true until the key or page-touch listener clears
 * it.
 */
package com.jalmelio.thememanager.ad.h5;

import android.view.MotionEvent;
import android.view.View;

class AddressBarFocusListener implements View.OnTouchListener {
    final AddressBar addressBar;
    AddressBarFocusListener(AddressBar c)
    {
        addressBar=c;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null == addressBar.inputField) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            addressBar.startEditing();
            addressBar.editing = true;
        }
        return false;
    }
}
