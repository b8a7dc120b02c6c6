package com.jalmelio.downloader.entity;

/**
 * How a download shows in the status bar: a progress notification, a one-off ticker, or nothing.
 */
public enum NotificationType {
    PROGRESS, TICKER, NO
}
