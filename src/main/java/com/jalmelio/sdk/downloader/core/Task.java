/*
 * Mutable, serializable record of one download: id, source url, destination directory and file
 * name, total and downloaded byte counts, state, priority and an initialized flag. TaskRunnable
 * reads and updates these fields as the download moves on, and the downloaded count is the byte
 * offset a later run resumes from. Nothing here is synchronized.
 */
package com.jalmelio.sdk.downloader.core;

import java.io.Serializable;

public class Task implements Serializable {

    private static final String TAG = Task.class.getName();

    /**
     * Set to true by TaskRunnable once the temp file is prepared, so later runs skip the length
     * request and file creation.
     */
    private boolean mInitialized = false;

    private String mId;
    private String mUrl;
    private String mFilepath;
    private String mFilename;

    /**
     * Zero means unknown; TaskRunnable then takes it from the GET response body length.
     */
    private long mTotalSize;
    /**
     * Used both as the Range start offset and as the seek position in the temp file.
     */
    private long mProgressSize;

    private TaskState mState = TaskState.PENDING;
    private int mPriority;

    /**
     * Sizes start at 0 and state at PENDING, so a new task is neither initialized nor resumed.
     */
    public Task(String id, String url, String filepath, String filename) {
        mId = id;
        mUrl = url;
        mFilepath = filepath;
        mFilename = filename;
    }

    public String getFilename() {
        return mFilename;
    }

    public String getFilepath() {
        return mFilepath;
    }

    public String getId() {
        return mId;
    }

    public int getPriority() {
        return mPriority;
    }

    public long getProgressSize() {
        return mProgressSize;
    }

    public TaskState getState() {
        return mState;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean hasInitialized() {
        return mInitialized;
    }

    public void setInitialized(boolean initialized) {
        mInitialized = initialized;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    public void setProgressSize(long down) {
        mProgressSize = down;
    }

    public void setState(TaskState state) {
        mState = state;
    }

    public void setTotalSize(long total) {
        mTotalSize = total;
    }

    /**
     * A new url is used by the next request, while progress and total size stay as they are.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

}
