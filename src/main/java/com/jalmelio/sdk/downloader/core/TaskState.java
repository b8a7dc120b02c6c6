package com.jalmelio.sdk.downloader.core;

/**
 * State of a download task. NOT_EXIST is what a query reports for an id that no queue holds.
 */
public enum TaskState {
    PENDING, RUNNING, PAUSED, FINISHED, ERROR, CANCELED, NOT_EXIST
}
