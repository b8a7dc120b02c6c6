package com.jalmelio.downloader.entity;

/**
 * What a download is for. ParamsChecker forces the file extension and the open/toast flags by type;
 * the name is stored as text in the down_type column.
 */
public enum DownType {
    AD, THEME, PLUGIN, AD_BROADCAST, OTHER, PHOTO
}
