/*
 * Keeps the welcome fragment's history line in step with the search history: the adapter reports
 * each new history list, and the line is shown only while that list has at least one entry and is
 * removed from layout when it is empty.
 */
package com.jalmelio.thememanager.presentation.search.fragment;

import android.view.View;

import java.util.ArrayList;

import app.search.ui.SearchHistoryAdapter;

class HistoryTagChangeListener implements SearchHistoryAdapter.OnHistoryChangedListener {

    final SearchWelcomeFragment fragment;
    HistoryTagChangeListener(final SearchWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHistoryChanged(final ArrayList list) {
        fragment.historyLine.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
    }
}
