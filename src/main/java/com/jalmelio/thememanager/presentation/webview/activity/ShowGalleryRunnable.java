/*
 * Slides the gallery popup in and configures it for the current crop source. Icon crops get a
 * square, zoomable crop in a bottom sheet sized from the screen width; other crops get a
 * full-screen popup with zoom locked. The shouldScale flag set here decides the crop box shape in
 * HighlightSetupRunnable.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import app.config.AnimResources;

import com.jalmelio.thememanager.utils.DisplayUtils;

/**
 * 弹出动画
 */
class ShowGalleryRunnable implements Runnable {

    final DiyThemeActivity activity;
    final float heightRatio;

    ShowGalleryRunnable(DiyThemeActivity activitySender, float heightRatioSender) {
        activity = activitySender;
        heightRatio = heightRatioSender;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void run() {
        // 弹出窗体
        activity.popupContent.startAnimation(
                AnimationUtils.loadAnimation(activity, AnimResources.tm_webview_gallery_fly_in));
        int widthI = DisplayUtils.getScreenWidth();
        if (activity.jsBridge.FROM_CROP == activity.jsBridge.FROM_CROP_ICON) {
            activity.shouldScale = true;
            activity.cropView.zoomLocked = false;
            // Height is heightRatio times screen width, e.g. 0.5 on a 1080-pixel-wide screen gives
            // 540.
            activity.popupContent.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (heightRatio * widthI), Gravity.BOTTOM));
        } else {
            activity.shouldScale = false;
            activity.cropView.zoomLocked = true;
            activity.popupContent.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Panel choice runs only when the popup was hidden, so a repeat call just replays the
        // animation and layout.
        if (activity.popupContent.getVisibility() == View.GONE) {
            activity.popupContent.setVisibility(View.VISIBLE);

            if (activity.jsBridge.FROM_CROP == activity.jsBridge.FROM_CROP_ICON) {
                // The first icon show opens panel 1; later ones return to the folder list if it
                // was showing, otherwise to the picture panel at its old position.
                if (!activity.pickerShown) {
                    activity.switchPanel(1);
                    activity.pickerShown = true;
                } else {
                    if (activity.folderList.getVisibility() == View.VISIBLE) {
                        activity.switchPanel(1);
                    } else {
                        activity.keepPosition = true;
                        activity.switchPanel(2);
                    }
                }
            } else {
                activity.switchPanel(1);
            }
        }
    }
}
