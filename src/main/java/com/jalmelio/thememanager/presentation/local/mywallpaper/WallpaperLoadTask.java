/*
 * Runs on a background thread to list the stored wallpaper files, sort them and collect their
 * absolute paths, putting an entry for the built-in wallpaper first when the config flag is on. It
 * hands the list to the fragment's handler in a message whose what is 1, the value the handler
 * checks.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.os.Message;

import app.config.ServerConfig;

import app.theme.store.WallpaperStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class WallpaperLoadTask implements Runnable {
    final LocalWallpaperFragment owner;

    WallpaperLoadTask(LocalWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<String> paths = new ArrayList<String>();
        ArrayList<File> files = WallpaperStorage.listFiles(WallpaperStorage.WALLPAPER_DIR);
        // The size check keeps the last index passed to sort from being -1 when the directory is
        // empty.
        if (files != null && files.size() > 0) {
            WallpaperStorage.sort(files, 0, files.size() - 1);
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }

        // an empty path stands for the built-in wallpaper
        if(ServerConfig.enabledFlag) {
            paths.add(0, "");
        }
        // obtain takes a message from the shared pool instead of allocating a new one.
        final Message message = Message.obtain();
        message.what = 1;
        message.obj = paths;
        owner.handler.sendMessage(message);
    }
}
