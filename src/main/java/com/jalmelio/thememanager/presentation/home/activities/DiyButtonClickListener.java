/*
 * Opens the DIY theme maker when the home DIY icon is tapped and sends a statistics event. On the
 * first-run path it also hides the guide overlay and clears its flag, but only if HomeActivity has
 * already looked up that overlay.
 */
package com.jalmelio.thememanager.presentation.home.activities;

import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.utils.PrefsHelper;

import app.theme.download.DiyThemeLauncher;

class DiyButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DiyButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (PrefsHelper.isFirstShowGuideDiy(activity)) {
            if (activity.diyGuideLayout != null) {
                activity.diyGuideLayout.setVisibility(View.GONE);
                PrefsHelper.setFirstShowGuideDiy(activity, false);
            }
        }
        DiyThemeLauncher.launch(activity);
        MxStatisticsAgent.onEvent("TM_MakeTM_Feed_BLY");
    }
}
