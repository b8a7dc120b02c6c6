package com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom;

import android.view.View;

/**
 * A tap on the image: x and y are fractions (0..1) of the view's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
