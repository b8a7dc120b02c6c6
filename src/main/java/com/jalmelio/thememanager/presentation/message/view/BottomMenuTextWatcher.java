/*
 * Keeps the bottom menu's submit button in step with its input. With text it is selected with
 * white text; when empty it is unselected with dimmed text.
 */
package com.jalmelio.thememanager.presentation.message.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.config.ColorIds;

class BottomMenuTextWatcher implements TextWatcher {

    final DialogBottomMenu menu;

    BottomMenuTextWatcher(DialogBottomMenu menu) {
        this.menu = menu;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is checked after every edit, so the button reflects the field's current contents
        // rather than the single change.
        if (TextUtils.isEmpty(s.toString())) {
            menu.submitView.setSelected(false);
            menu.submitView.setTextColor(menu.getResources().getColor(ColorIds.tm_text_white_non_transparency_30));
        } else {
            menu.submitView.setSelected(true);
            menu.submitView.setTextColor(menu.getResources().getColor(ColorIds.tm_white));
        }
    }

    /**
     * Only the final text matters, so the before and during callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }
}
