package com.jalmelio.thememanager.presentation.mine.activities;

import android.content.Intent;
import android.view.View;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.utils.ClickUtils;

class MineSettingClickListener implements View.OnClickListener {

    final MineActivity activity;

    MineSettingClickListener(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The click continues only when isClickAllowed() returns true. Otherwise no event is logged
        // and nothing opens.
        if (!ClickUtils.isClickAllowed()) {
            return;
        }
        MxStatisticsAgent.onEvent("TM_Mine_Setting_ZQW");
        Intent intent = new Intent(activity, MineSettingActivity.class);
        // Settings is opened for a result, with request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
