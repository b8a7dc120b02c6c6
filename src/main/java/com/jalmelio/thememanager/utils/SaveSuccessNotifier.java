/*
 * Runs on the UI thread after saveToGallery. It asks the media scanner to index the saved file and
 * shows a toast naming the folder. The path is a plain string join of mokaDir, entity.name, a dot
 * and the extension, with no separator added between them.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;
import android.widget.Toast;

import app.config.ServerConfig;

import com.jalmelio.downloader.FileEntity;

import java.io.File;

final class SaveSuccessNotifier implements Runnable
{
    final FileEntity entity;
    final Activity activity;

    SaveSuccessNotifier( FileEntity entity, Activity activity )
    {
        this.entity = entity;
        this.activity = activity;
    }

    public void run()
    {
        ImageSaver.scanMediaFile(
                new File( ServerConfig.mokaDir + this.entity.name + "."
                        + this.entity.extension ), activity );
        Toast.makeText( activity,
                "图片已保存至 " + ServerConfig.mokaDir + "  文件夹",
                Toast.LENGTH_SHORT ).show();
    }
}
