package com.jalmelio.sdk.modload.core;

import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.jalmelio.sdk.modload.exception.DownloadException;

/**
 * Where the download manager reports each status change and each failure.
 */
public interface DownloadResponse {

    void onStatusChanged(DownloadInfo downloadInfo);

    void handleException(DownloadInfo downloadInfo, DownloadException e);
}
