package com.jalmelio.sdk.modload.domain;

import java.util.List;

/**
 * One APK download: where from (uri) and to (path), the package it installs, the notification text
 * ("title>>iconurl"), and its progress. Status: 1 started, 2 downloading, 3 waiting, 4 paused,
 * 5 completed, 6 failed, 7 removed.
 */
public class DownloadInfo {
    private String id;
    private String uri;
    private String path;
    private String pkgname;
    private String notifyinfo;
    private long size;
    private long progress;
    private int status;
    private long createAt;
    private List<DownloadThreadInfo> downloadThreadInfos;

    public DownloadInfo(String id, String uri, String path, String pkgname, String notifyinfo) {
        this.id = id;
        this.uri = uri;
        this.path = path;
        this.pkgname = pkgname;
        this.notifyinfo = notifyinfo;
        this.createAt = System.currentTimeMillis();
    }

    public String getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public String getPath() {
        return path;
    }

    public String getPkgname() {
        return pkgname;
    }

    public String getNotifyinfo() {
        return notifyinfo;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public List<DownloadThreadInfo> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }

    public void setDownloadThreadInfos(List<DownloadThreadInfo> downloadThreadInfos) {
        this.downloadThreadInfos = downloadThreadInfos;
    }
}
