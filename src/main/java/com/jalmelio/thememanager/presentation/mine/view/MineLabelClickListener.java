/*
 * Passes a fixed label notification to the activity's handleTarget on each click, so each label
 * needs its own instance.
 */
package com.jalmelio.thememanager.presentation.mine.view;

import android.view.View;

import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;

class MineLabelClickListener implements View.OnClickListener {
    final MineMainView mineView;
    final MinePOJO.MineLabelNotify notify;

    MineLabelClickListener(MineMainView mineView, MinePOJO.MineLabelNotify notify) {
        this.mineView = mineView;
        this.notify = notify;
    }

    @Override
    public void onClick(View v) {
        mineView.activity.handleTarget(notify);
    }
}
