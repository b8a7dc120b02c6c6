/*
 * Repaints the grade screen's toolbar background as the app bar changes state, using transparent
 * when fully expanded and the level toolbar color when collapsed.
 */
package com.jalmelio.thememanager.presentation.mine.activities;

import android.support.design.widget.AppBarLayout;

import app.config.ColorIds;

import com.jalmelio.thememanager.presentation.mine.behavior.helper.AppBarStateChangeListener;

class GradeAppBarListener extends AppBarStateChangeListener {

    private final MineGradeListActivity activity;

    GradeAppBarListener(MineGradeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        // Only these two states repaint, so any other state reported here leaves the toolbar with
        // the color it last had.
        if (State.EXPANDED == state) {
            //展开状态
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(ColorIds.tm_transparent));
        } else if (State.COLLAPSED == state) {
            //折叠状态
            activity.toolbar.setBackgroundColor(activity.getResources().getColor(ColorIds.tm_mine_main_leveltoob_bg));
        }
    }
}
