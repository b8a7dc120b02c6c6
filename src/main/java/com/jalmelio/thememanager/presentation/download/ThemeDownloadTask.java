/*
 * A download task for a theme that always saves into ServerConfig.themesDir under the given file
 * name.
 */
package com.jalmelio.thememanager.presentation.download;

import app.config.ServerConfig;

import com.jalmelio.sdk.downloader.DownloadTask;

public class ThemeDownloadTask extends DownloadTask {

    public ThemeDownloadTask(String url, String themeName, String fileName) {
        super(url, themeName, ServerConfig.themesDir, fileName);
    }

}
