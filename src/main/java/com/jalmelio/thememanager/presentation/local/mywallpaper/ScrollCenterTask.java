/*
 * Run after the decoded bitmap is set, it scrolls the detail screen's horizontal view to half its
 * own width, for example to x 540 for a 1080-pixel view.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

class ScrollCenterTask implements Runnable {
    final WallpaperDecodeTask task;

    ScrollCenterTask(WallpaperDecodeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.scrollView.scrollTo(task.activity.scrollView.getWidth() / 2, 0);
    }
}
