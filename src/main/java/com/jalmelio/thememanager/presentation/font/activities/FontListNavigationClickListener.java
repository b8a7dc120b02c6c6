/*
 * Forwards toolbar navigation clicks to the handleBack method of the activity passed in by
 * initTitleBar.
 */
package com.jalmelio.thememanager.presentation.font.activities;

import android.view.View;

/**
 * 返回按钮点击事件
 */
class FontListNavigationClickListener implements View.OnClickListener {

    final FontListActivity activity;

    FontListNavigationClickListener(FontListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.handleBack();
    }
}
