/*
 * Keeps SloganFragment's counter in step with the input. After each change the counter shows the
 * new text's length over 22, so five characters read "5/22".
 */
package app.profile.editor;

import android.text.Editable;
import android.text.TextWatcher;

class SloganTextWatcher implements TextWatcher {

    final SloganFragment fragment;

    SloganTextWatcher(SloganFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        fragment.counterText.setText(charSequence.length() + "/22");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
