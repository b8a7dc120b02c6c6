package com.jalmelio.downloader.entity;

/**
 * State of a download record.
 */
public enum FileState {
    STATE_PENDING, STATE_DOWNLOADING, STATE_PAUSE, STATE_SUCCESS, STATE_FAIL, STATE_CANCEL, STATE_UNKNOW
}
