/*
 * Click handler that returns to the second panel with keepPosition set.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;

/**
 * 点击切换到第二个面板,并保留原有位置
 */
class DiyClickListener implements View.OnClickListener {

    final DiyThemeActivity activity;

    DiyClickListener(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onClick(View v) {
        // Set before switchPanel(2) so the flag is already in place when the switch runs.
        activity.keepPosition = true;
        activity.switchPanel(2);
    }
}
