/*
 * Watches the search box: non-empty text opens suggestions for it, and the clear icon is visible
 * only while there is text. An empty box, or one without focus, returns to the welcome fragment
 * through focusInput.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(!TextUtils.isEmpty(s.toString())) {
            activity.showSuggest(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("hjd","afterTextChanged"+s.toString());
        activity.clearIcon.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
        // This runs after onTextChanged, so when the box lacks focus, a suggestion view opened
        // just before is replaced by the welcome fragment.
        if(TextUtils.isEmpty(s.toString()) || activity.getCurrentFocus() != activity.searchInput) {
            activity.focusInput();
        }
    }
}
