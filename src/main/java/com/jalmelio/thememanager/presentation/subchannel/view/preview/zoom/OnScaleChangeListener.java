package com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom;

/**
 * The zoom changed by scaleFactor around the focus point.
 */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
