/*
 * Gives every grid position a span of one, so in the activity's two-column grid each font takes
 * half a row.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.support.v7.widget.GridLayoutManager;

/**
 * 字体列表 SPAN
 */
class FontListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final FontListActivity activity;

    FontListSpanSizeLookup(FontListActivity activity) {

        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {

        return 1;
    }
}
