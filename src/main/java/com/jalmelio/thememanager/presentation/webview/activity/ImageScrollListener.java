/*
 * Pauses the shared ImageLoader's work while the list flings and resumes it when the list is idle
 * or dragged by touch.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.jalmelio.sdk.imageloader.ImageLoader;

/**
 * 图片滑动监听器
 */
class ImageScrollListener implements OnScrollListener {

    final DiyThemeActivity activity;

    ImageScrollListener(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other scroll state leaves the pause flag as it was.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE: {
                ImageLoader.getInstance().setPauseWork(false);
            }
            break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: {
                ImageLoader.getInstance().setPauseWork(false);
            }
            break;
            // Only flings pause loading; a slow finger drag keeps loading.
            case OnScrollListener.SCROLL_STATE_FLING: {
                ImageLoader.getInstance().setPauseWork(true);
            }
            break;
        }
    }

    /**
     * Scroll positions are not needed here; only the state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
