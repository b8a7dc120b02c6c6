/*
 * Text watcher that makes a given view visible whenever the watched text is non-empty and
 * invisible once it becomes empty; the before and after callbacks do nothing.
 */
package com.jalmelio.mxauth.account.ui.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ClearTextWatcher implements TextWatcher {

    private View mView;

    public ClearTextWatcher(View view) {
        mView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            mView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's layout space, unlike the GONE used by the focus handlers
            // of the account and password fields.
            mView.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
