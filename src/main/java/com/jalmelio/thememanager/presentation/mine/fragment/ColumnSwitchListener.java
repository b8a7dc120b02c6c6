/*
 * Click handler for MineHomeThemesFragment that chooses between two states from the theme list's
 * span count. With a span count of 1 it sets one icon on the button and calls ensureHeaderAt(3);
 * otherwise it sets the other icon and calls ensureHeaderAt(1).
 */
package com.jalmelio.thememanager.presentation.mine.fragment;

import android.view.View;

import app.config.MipmapIds;

class ColumnSwitchListener implements View.OnClickListener {
    final MineHomeThemesFragment fragment;

    ColumnSwitchListener(MineHomeThemesFragment homeThemesFragment) {
        fragment = homeThemesFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.themeListView.getSpanCount() == 1) {
            fragment.fab.setImageResource(MipmapIds.tm_mine_theme_switch_col1);
            fragment.themeListView.ensureHeaderAt(3);
        } else {
            fragment.fab.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            fragment.themeListView.ensureHeaderAt(1);
        }
    }
}
