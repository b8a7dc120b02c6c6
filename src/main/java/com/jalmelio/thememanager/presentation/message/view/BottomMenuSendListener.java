/*
 * Sends the text typed in the bottom menu when its button is clicked, then clears the input box.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.TextUtils;
import android.view.View;

class BottomMenuSendListener implements View.OnClickListener {

    final DialogBottomMenu menu;

    BottomMenuSendListener(DialogBottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        String text = menu.editText.getText().toString();
        // Empty input is ignored, and the field is cleared only after sendText returns.
        if (!TextUtils.isEmpty(text)) {
            menu.sendText(text);
            menu.editText.setText("");
        }
    }
}
