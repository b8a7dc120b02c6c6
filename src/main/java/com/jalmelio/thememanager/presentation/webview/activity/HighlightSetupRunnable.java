/*
 * Builds the crop selection box over the activity's cropped bitmap. run reads the crop view's
 * image matrix into the matrix field and posts a HighlightPostRunnable, which later calls
 * setupHighlight with it, so setupHighlight depends on run having gone first. The box is square in
 * scaled mode, otherwise it follows scropWidth:scropHeight, centred on the image.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.jalmelio.photopickerlib.crop.HighlightView;

/**
 * 构造选择框
 */
class HighlightSetupRunnable implements Runnable {

    final DiyThemeActivity activity;
    Matrix matrix;

    HighlightSetupRunnable(DiyThemeActivity activitySender) {
        activity = activitySender;
    }

    @Override
    public void run() {
        matrix = activity.cropView.getImageMatrix();
        activity.mainHandler.post(new HighlightPostRunnable(this));
    }

    final void setupHighlight() {
        try {
            // Drop the previous box so repeated setups do not stack highlights.
            if (activity.cropHighlight != null) {
                activity.cropView.removeHighlight(activity.cropHighlight);
            }
            activity.cropHighlight = new HighlightView(activity.cropView);
            int width = activity.croppedBitmap.getWidth();
            int height = activity.croppedBitmap.getHeight();
            Rect imageRect = new Rect(0, 0, width, height);
            int cropWidth = width;
            int cropHeight = height - 0;
            // Square mode uses the shorter edge, centred; e.g. 800x600 gives (100,0)-(700,600),
            // with int division truncating odd halves.
            if (activity.shouldScale) {
                activity.cropRect = new RectF(
                        (cropWidth - Math.min(cropWidth, cropHeight)) / 2,
                        (cropHeight - Math.min(cropWidth, cropHeight)) / 2,
                        (cropWidth + Math.min(cropWidth, cropHeight)) / 2,
                        (cropHeight + Math.min(cropWidth, cropHeight)) / 2);
            } else {
                // Wider than the target ratio means full height, centred horizontally; e.g.
                // 1000x600 at 1:1 gives (200,0)-(800,600). Otherwise full width, centred
                // vertically.
                if (cropWidth > cropHeight * activity.scropWidth / activity.scropHeight) {
                    activity.cropRect = new RectF(
                            (cropWidth - cropHeight * activity.scropWidth / activity.scropHeight) / 2,
                            0,
                            (cropWidth + cropHeight * activity.scropWidth / activity.scropHeight) / 2,
                            cropHeight);
                } else {
                    activity.cropRect = new RectF(
                            0,
                            (cropHeight - cropWidth * activity.scropHeight / activity.scropWidth) / 2,
                            cropWidth,
                            (cropHeight + cropWidth * activity.scropHeight / activity.scropWidth) / 2);
                }
            }

            activity.cropHighlight.setup(matrix, imageRect, activity.cropRect, true);
            activity.cropView.addHighlight(activity.cropHighlight);
        } catch (Exception e) {
            activity.switchPanel(1);
            activity.cropView.setVisibility(View.GONE);
        }
    }
}
