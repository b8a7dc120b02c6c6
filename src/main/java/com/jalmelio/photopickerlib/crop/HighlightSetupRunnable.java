/*
 * Sets up the initial crop highlight in two steps. run reads the image view's current matrix and
 * posts a HighlightPostRunnable to the activity's handler, which then calls createHighlight.
 * createHighlight replaces the activity's previous highlight, fits a crop rectangle inside the
 * bitmap from the compress flag or the target width and height, and adds the new highlight to the
 * image view.
 */
package com.jalmelio.photopickerlib.crop;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

class HighlightSetupRunnable implements Runnable {
    Matrix imageMatrix;
    final CropActivity cropActivity;
    float scale;

    HighlightSetupRunnable(CropActivity cropactivity)  {
        cropActivity = cropactivity;
        scale = 1.0F;
    }

    @Override
    public void run()  {
        imageMatrix = cropActivity.cropImageView.getImageMatrix();
        scale = 1.0F / scale;
        cropActivity.handler.post(new HighlightPostRunnable(this));
    }

    final void createHighlight()  {
        try
        {
            // Removing the old highlight first means repeated calls do not leave earlier
            // highlights on the view.
            if (cropActivity.highlight != null)
                cropActivity.cropImageView.removeHighlight(cropActivity.highlight);
            cropActivity.highlight = new HighlightView(cropActivity.cropImageView);
            int width = cropActivity.bitmap.getWidth();
            int height = cropActivity.bitmap.getHeight();
            Rect rect = new Rect(0, 0, width, height);
            RectF cropRect;
            // Square selection when compressing, otherwise the largest centered rect with the target aspect ratio
            if (cropActivity.compressBmp)
                cropRect = new RectF((width - Math.min(width, height)) / 2, (height - Math.min(width, height)) / 2, (Math.min(width, height) + width) / 2, (height + Math.min(width, height)) / 2);
            else
            if (width > (height * cropActivity.bmpWidth) / cropActivity.bmpHeight)
                cropRect = new RectF((width - (cropActivity.bmpWidth * height) / cropActivity.bmpHeight) / 2, 0.0F, (width + (cropActivity.bmpWidth * height) / cropActivity.bmpHeight) / 2, height);
            else
                cropRect = new RectF(0.0F, (height - (cropActivity.bmpHeight * width) / cropActivity.bmpWidth) / 2, width, (height + (cropActivity.bmpHeight * width) / cropActivity.bmpWidth) / 2);
            // Example: for a 1000x600 bitmap with target 4x3, 1000 > 600*4/3 = 800, so the crop
            // spans x 100 to 900 over the full height. The arithmetic is integer division, so
            // results are truncated.
            cropActivity.highlight.setup(imageMatrix, rect, cropRect, true);
            cropActivity.cropImageView.addHighlight(cropActivity.highlight);
        }
        catch (Exception exception)  {
            // Any exception while building the highlight, including division by a zero bmpWidth or
            // bmpHeight, closes the crop activity.
            cropActivity.finish();
        }
    }
}
