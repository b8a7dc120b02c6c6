/*
 * Runs on the background thread that ImageSaver.saveImage starts, as a second path to the gallery.
 * It waits four seconds and then calls saveToGallery, unless the shared downloadFailed flag was
 * set before or during the wait.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;

import com.jalmelio.downloader.FileEntity;

final class DelayedSaveTask implements Runnable {
    final Activity activity;
    final FileEntity entity;

    DelayedSaveTask(Activity activity, FileEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    public void run() {
        if (!ImageSaver.downloadFailed) {
            try {
                Thread.sleep(4000L);
            } catch (InterruptedException e) {
                if (ImageSaver.downloadFailed) {
                    return;
                }
            } finally {
                // Because this sits in finally, the save also runs after an interrupted sleep, but
                // only while the flag is still clear.
                if (!ImageSaver.downloadFailed) {
                    ImageSaver.saveToGallery(activity, entity);
                }
            }
        }
    }
}
