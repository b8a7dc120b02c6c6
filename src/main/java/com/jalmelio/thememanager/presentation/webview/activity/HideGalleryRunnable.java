/*
 * Hides the gallery popup with a fly-out animation, and does nothing if the popup is not currently
 * visible.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import app.config.AnimResources;

/**
 * 收起弹出动画
 */
class HideGalleryRunnable implements Runnable {

    final DiyThemeActivity activity;

    HideGalleryRunnable(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void run() {
        if (activity.popupContent.getVisibility() == View.VISIBLE) {
            activity.popupContent.setVisibility(View.GONE);
            // INVISIBLE keeps the crop view's layout space, unlike the GONE used for the popup.
            activity.cropView.setVisibility(View.INVISIBLE);
            activity.popupContent.startAnimation(
                    AnimationUtils.loadAnimation(activity, AnimResources.tm_webview_gallery_fly_out));
        }
    }
}
