package com.jalmelio.sdk.modload.core;

import android.content.Context;

import com.jalmelio.sdk.modload.db.DownloadDBController;
import com.jalmelio.sdk.modload.domain.DownloadInfo;
import com.jalmelio.sdk.modload.domain.DownloadThreadInfo;
import com.jalmelio.sdk.modload.exception.DownloadException;
import com.jalmelio.sdk.modload.extral.InstallHelper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads APKs over one connection each, two at a time, resuming a stored download from where it
 * stopped. Every status change goes to DownloadResponseImpl, which stores it, shows it and
 * broadcasts it (com.jalmelio.sdk.modload.CALLBACK).
 */
public class DownloadManagerImpl {

    private static DownloadManagerImpl instance;

    private final DownloadDBController dbController;
    private final DownloadResponse response;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final OkHttpClient client = new OkHttpClient();

    private DownloadManagerImpl(Context context) {
        dbController = new DownloadDBController(context);
        response = new DownloadResponseImpl(context, dbController);
        // Installs of downloaded packages are reported from here on.
        new InstallHelper().registerWatcher(context);
    }

    public static synchronized DownloadManagerImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManagerImpl(context.getApplicationContext());
        }
        return instance;
    }

    public static List<DownloadInfo> getAllDownloadedInfo(Context context) {
        return getInstance(context).dbController.findAllDownloadInfo();
    }

    /**
     * Queues the download (status 3); a stored download with the same id continues from its
     * progress.
     */
    public void download(DownloadInfo info) {
        for (DownloadInfo stored : dbController.findAllDownloadInfo()) {
            if (stored.getId().equals(info.getId()) && stored.getStatus() != 5) {
                info.setProgress(stored.getProgress());
                info.setSize(stored.getSize());
                info.setCreateAt(stored.getCreateAt());
                break;
            }
        }
        info.setStatus(3);
        response.onStatusChanged(info);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                fetch(info);
            }
        });
    }

    private void fetch(DownloadInfo info) {
        info.setStatus(1);
        response.onStatusChanged(info);
        File file = new File(info.getPath());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        long start = file.exists() ? Math.min(file.length(), info.getProgress()) : 0;
        Request request = new Request.Builder().url(info.getUri()).addHeader("Range", "bytes=" + start + "-").build();
        try {
            Response httpResponse = client.newCall(request).execute();
            ResponseBody body = httpResponse.body();
            try {
                if (!httpResponse.isSuccessful()) {
                    throw new DownloadException(httpResponse.code(), "HTTP " + httpResponse.code());
                }
                if (httpResponse.code() != 206) {
                    start = 0;
                }
                info.setSize(start + body.contentLength());
                DownloadThreadInfo range = new DownloadThreadInfo(info.getId(), 0, start, info.getSize() - 1, start);
                List<DownloadThreadInfo> ranges = new ArrayList<>();
                ranges.add(range);
                info.setDownloadThreadInfos(ranges);
                RandomAccessFile out = new RandomAccessFile(file, "rw");
                try {
                    out.setLength(start);
                    out.seek(start);
                    InputStream in = body.byteStream();
                    byte[] buffer = new byte[8 * 1024];
                    long reported = 0;
                    int read;
                    long progress = start;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        progress += read;
                        range.setProgress(progress);
                        info.setProgress(progress);
                        if (System.currentTimeMillis() - reported >= 1000) {
                            reported = System.currentTimeMillis();
                            info.setStatus(2);
                            response.onStatusChanged(info);
                        }
                    }
                } finally {
                    out.close();
                }
            } finally {
                body.close();
            }
            info.setStatus(5);
            response.onStatusChanged(info);
        } catch (Exception e) {
            info.setStatus(6);
            response.onStatusChanged(info);
            response.handleException(info, e instanceof DownloadException ? (DownloadException) e
                    : new DownloadException(6, e.toString()));
        }
    }
}
