/*
 * On each fab click, toggles the theme list between one and three columns and sets the fab icon
 * for the new layout.
 */
package com.jalmelio.thememanager.presentation.common.view.themelist;

import android.view.View;

import app.config.MipmapIds;

/**
 * 切换视图的方式
 */
class SwitchSpanClickListener implements View.OnClickListener {
    final ThemeListFragment fragment;

    SwitchSpanClickListener(ThemeListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any span count other than 1, such as 2, switches to one column.
        if (this.fragment.mainView.getSpanCount() == 1) {
            this.fragment.fab.setImageResource(MipmapIds.tm_mine_theme_switch_col1);
            this.fragment.mainView.ensureHeaderAt(3);
        } else {
            this.fragment.fab.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            this.fragment.mainView.ensureHeaderAt(1);
        }
    }

}
