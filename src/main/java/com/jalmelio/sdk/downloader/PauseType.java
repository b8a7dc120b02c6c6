package com.jalmelio.sdk.downloader;

/**
 * Why a task sits in the paused queue: AUTO for a network loss (resumed when the network returns),
 * MANUAL for a user pause, ERROR for a failure.
 */
public enum PauseType {
    NULL, AUTO, MANUAL, ERROR
}
