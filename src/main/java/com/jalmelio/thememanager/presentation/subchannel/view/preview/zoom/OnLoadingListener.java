package com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom;

/**
 * Marks an owner that wants to hear about a zoomable view's image loading; it names no callbacks.
 */
public interface OnLoadingListener {
}
