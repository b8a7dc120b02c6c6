package com.jalmelio.thememanager.presentation.message.view;

import android.view.View;

/**
 * Shows the cursor, hidden at first, once the user taps into the bottom menu's text field.
 */
class BottomMenuEditListener implements View.OnClickListener {

    final DialogBottomMenu menu;

    BottomMenuEditListener(DialogBottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.editText.setCursorVisible(true);
    }
}
