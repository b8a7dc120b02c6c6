/*
 * Keeps the comment submit button in step with the input text: an empty field deselects the button
 * and dims its text, and any content selects it and shows its text in full white. Only
 * afterTextChanged does any work; the other two callbacks are empty.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.config.ColorIds;

class InputTextWatcher implements TextWatcher {
    final ClubPostDetailInputView inputView;

    InputTextWatcher(ClubPostDetailInputView autoCompleteInputView) {
        this.inputView = autoCompleteInputView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty counts only zero length as empty, so text made only of spaces still
        // enables the button.
        if (TextUtils.isEmpty(s.toString())) {
            inputView.submitView.setSelected(false);
            inputView.submitView.setTextColor(inputView.getResources().getColor(ColorIds.tm_text_white_non_transparency_30));
        } else {
            inputView.submitView.setSelected(true);
            inputView.submitView.setTextColor(inputView.getResources().getColor(ColorIds.tm_white));
        }
    }
}
