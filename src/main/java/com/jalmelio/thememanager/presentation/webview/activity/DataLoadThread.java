/*
 * Runs the activity's folder scan on its own thread; an Exception from loadFolders is swallowed
 * and leaves imagePaths empty instead.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

/**
 * 检索文件夹
 */
class DataLoadThread extends Thread {

    final DiyThemeActivity activity;

    DataLoadThread(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void run() {
        try {
            activity.loadFolders();
        } catch (Exception e) {
            activity.imagePaths.clear();
        }
    }
}
