package com.jalmelio.sdk.modload.domain;

/**
 * The byte range [start, end] one connection fetches for a download, and how much of it has
 * arrived.
 */
public class DownloadThreadInfo {
    private String downloadInfoId;
    private int threadId;
    private long start;
    private long end;
    private long progress;

    public DownloadThreadInfo(String downloadInfoId, int threadId, long start, long end, long progress) {
        this.downloadInfoId = downloadInfoId;
        this.threadId = threadId;
        this.start = start;
        this.end = end;
        this.progress = progress;
    }

    public String getDownloadInfoId() {
        return downloadInfoId;
    }

    public int getThreadId() {
        return threadId;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
