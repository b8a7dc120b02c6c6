/*
 * Posted to the fragment's handler, this runnable starts a new background thread that runs the
 * fragment's load task each time it runs.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

class LoaderStarter implements Runnable {
    final LocalWallpaperFragment owner;

    LoaderStarter(LocalWallpaperFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new Thread(owner.loadTask).start();
    }
}
