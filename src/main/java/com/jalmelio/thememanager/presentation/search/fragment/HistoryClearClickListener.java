/*
 * Clears the welcome fragment's search history through its history adapter when the delete view it
 * is attached to is clicked.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

class HistoryClearClickListener implements View.OnClickListener {

    final SearchWelcomeFragment fragment;
    HistoryClearClickListener(final SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.historyTagAdapter.clearHistory();
    }
}
