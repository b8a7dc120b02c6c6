/*
 * Lets the grid layout manager take each position's span from GridMainView's adapter, so span
 * widths follow the adapter's own rules.
 */
package com.jalmelio.thememanager.presentation.home.view;

import android.support.v7.widget.GridLayoutManager;

class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    final GridMainView mainView;
    GridSpanSizeLookup(GridMainView main)
    {
        mainView = main;
    }

    @Override
    public int getSpanSize(int position)
    {
        return mainView.adapter.getSpanSize(position);
    }
}
