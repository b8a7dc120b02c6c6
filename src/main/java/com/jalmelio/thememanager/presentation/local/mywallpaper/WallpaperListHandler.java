/*
 * Receives the path list from the background load task on the fragment's thread, stores it on the
 * fragment and hands it to the list view; messages whose what is not 1 are ignored.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class WallpaperListHandler extends Handler {
    final LocalWallpaperFragment owner;

    WallpaperListHandler(LocalWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 1) {
            owner.wallpapers = (List<String>) msg.obj;
            owner.wallList.setData(owner.wallpapers);
        }
    }
}
