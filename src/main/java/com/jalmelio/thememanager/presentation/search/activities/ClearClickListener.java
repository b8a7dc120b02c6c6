/*
 * Handles taps on the search box's clear icon: it focuses the input, then empties it, which also
 * fires the activity's text watcher.
 */
package com.jalmelio.thememanager.presentation.search.activities;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final SearchActivity activity;

    ClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.requestFocus();
        activity.searchInput.setText(null);
    }
}
