package com.jalmelio.photopickerlib.model;

import java.io.Serializable;

/**
 * One picture on the device. duration holds the file's last-modified time; the natural order puts
 * the newest first.
 */
public class LocalMedia implements Serializable, Comparable<LocalMedia> {
    private String path;
    private long duration;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public int compareTo(LocalMedia other) {
        return duration == other.duration ? 0 : (duration < other.duration ? 1 : -1);
    }
}
