/*
 * Toggles the user's themes list from its current span count. A count of exactly 1 passes 3 to
 * ensureHeaderAt and shows the col1 icon on the switch button. Any other count passes 1 and shows
 * the col3 icon.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

import app.config.MipmapIds;

class MineThemesSwitchColumnClickListener implements View.OnClickListener {

    final MineThemesActivity activity;

    MineThemesSwitchColumnClickListener(MineThemesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int preCol = activity.themeListView.getSpanCount();
        // Only a count of 1 takes this branch; 2, 3 or any other value take the else branch.
        if (preCol == 1) {
            activity.columnSwitchButton.setImageResource(MipmapIds.tm_mine_theme_switch_col1);
            activity.themeListView.ensureHeaderAt(3);
        } else {
            activity.columnSwitchButton.setImageResource(MipmapIds.tm_mine_theme_switch_col3);
            activity.themeListView.ensureHeaderAt(1);
        }
    }
}
