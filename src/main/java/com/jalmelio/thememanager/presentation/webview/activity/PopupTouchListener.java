package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 相册弹层拦截触摸,不让其穿透到下面的网页
 */
class PopupTouchListener implements View.OnTouchListener {

    final DiyThemeActivity activity;

    PopupTouchListener(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
