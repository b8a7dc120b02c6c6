/*
 * Lets GridLayoutManager ask the list adapter how many grid columns the item at each position
 * occupies.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.support.v7.widget.GridLayoutManager;

class ThemeListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ThemeListMainView mainView;

    ThemeListSpanSizeLookup(ThemeListMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public int getSpanSize(int pos) {
        return this.mainView.adapter.getSpanSize(pos);
    }
}
