/*
 * Opens a folder from the list: copies its image paths into the shared list, refreshes the picture
 * adapter, sets the title and shows the second panel.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 点击文件夹显示其中的图片
 */
class ItemClickListener implements OnItemClickListener {

    final DiyThemeActivity activity;

    ItemClickListener(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long id) {
        activity.imagePaths.clear();
        // position indexes folderImages and folderNames in parallel.
        activity.imagePaths.addAll(activity.folderImages.get(position));
        activity.pictureAdapter.setItems(activity.imagePaths);
        activity.pictureAdapter.notifyDataSetChanged();
        String currentFolder = activity.folderNames.get(position);
        // Title is the last path segment, e.g. /sdcard/DCIM/Camera gives Camera.
        activity.title = currentFolder.substring(currentFolder.lastIndexOf("/") + 1);
        // Unlike DiyClickListener, choosing a folder clears keepPosition.
        activity.keepPosition = false;
        activity.switchPanel(2);
    }
}
