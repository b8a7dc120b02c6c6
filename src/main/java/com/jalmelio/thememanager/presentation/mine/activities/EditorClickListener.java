package com.jalmelio.thememanager.presentation.mine.activities;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class EditorClickListener implements View.OnClickListener {
    final MineHomeActivity activity;

    EditorClickListener(MineHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Records the click event first, then hands the page opening to the activity's runDelayed with
     * argument 2.
     */
    @Override
    public void onClick(View v) {
        MxStatisticsAgent.onEvent("TM_Mine_HOME_EDITOR_ZQW");
        activity.runDelayed(new OpenWebPageTask(this), 2);

    }
}
