/*
 * A download service whose default listener is a new RetryDownloadListener for each task, so every
 * task keeps its own retry count.
 */
package com.jalmelio.thememanager.presentation.download;

import com.jalmelio.sdk.downloader.DownloadService;
import com.jalmelio.sdk.downloader.DownloadTask;
import com.jalmelio.sdk.downloader.listener.DownloadListener;

public class ThemeDownloadService extends DownloadService {

    @Override
    protected DownloadListener getDefaultListener(DownloadTask task) {
        return new RetryDownloadListener(task);
    }

}
