package com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom;

/**
 * A view whose image can be zoomed between a minimum, a medium and a maximum scale.
 */
public interface ZoomableView {

    float getMinimumScale();

    float getMediumScale();

    float getMaximumScale();

    float getScale();

    void setScale(float scale);

    void setZoomTransitionDuration(long milliseconds);
}
