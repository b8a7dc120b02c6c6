/*
 * Sets the wait layout to the opposite of the given gallery visibility.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;

/**
 * 更新等待布局的可见性
 */
class GalleryVisibilityRunnable implements Runnable {

    final DiyThemeActivity activity;
    final int visibility;

    GalleryVisibilityRunnable(DiyThemeActivity activitySender, int visibilitySender) {
        activity = activitySender;
        visibility = visibilitySender;
    }

    @Override
    public void run() {
        // Only View.VISIBLE hides the wait layout; both INVISIBLE and GONE make it visible.
        if (visibility == View.VISIBLE) {
            activity.waitLayout.setVisibility(View.GONE);
        } else {
            activity.waitLayout.setVisibility(View.VISIBLE);
        }
    }
}
