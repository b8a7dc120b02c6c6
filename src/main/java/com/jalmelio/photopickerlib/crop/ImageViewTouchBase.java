package com.jalmelio.photopickerlib.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that shows a bitmap fitted into the view (the base matrix) under the user's zoom and
 * pan (the supplementary matrix). The image matrix is always their product.
 */
public class ImageViewTouchBase extends ImageView {

    protected Bitmap bitmapDisplayed;
    final Handler handler = new Handler();

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private final float[] matrixValues = new float[9];
    private float maxZoom = 1F;
    private Runnable onLayoutRunnable;

    public ImageViewTouchBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A bitmap set before the first layout is shown now that the view has a size.
        Runnable pending = onLayoutRunnable;
        if (pending != null) {
            onLayoutRunnable = null;
            pending.run();
        } else if (bitmapDisplayed != null) {
            computeBaseMatrix(bitmapDisplayed);
            setImageMatrix(getDisplayMatrix());
        }
    }

    /**
     * Shows the bitmap fitted into the view; resetSupp drops the current zoom and pan.
     */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        if (getWidth() <= 0) {
            onLayoutRunnable = new BitmapUpdateRunnable(this, bitmap, resetSupp);
            return;
        }
        applyBitmap(bitmap, resetSupp);
    }

    void applyBitmap(Bitmap bitmap, boolean resetSupp) {
        setImageBitmap(bitmap);
        bitmapDisplayed = bitmap;
        if (bitmap != null) {
            computeBaseMatrix(bitmap);
        } else {
            baseMatrix.reset();
        }
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Removes the bitmap, so a recycled one is never drawn.
     */
    public void clear() {
        applyBitmap(null, true);
    }

    private void computeBaseMatrix(Bitmap bitmap) {
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        float scale = Math.min(viewWidth / width, viewHeight / height);
        baseMatrix.reset();
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate((viewWidth - width * scale) / 2F, (viewHeight - height * scale) / 2F);
        // Zooming in goes up to four times the bitmap's own pixel size.
        maxZoom = Math.max(1F, 4F / scale);
    }

    protected Matrix getDisplayMatrix() {
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    /**
     * The user's zoom; 1 shows the whole bitmap.
     */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Centres an image smaller than the view, else pulls an edge back to the view's edge.
     */
    public void center(boolean horizontal, boolean vertical) {
        if (bitmapDisplayed == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.getWidth(), bitmapDisplayed.getHeight());
        getDisplayMatrix().mapRect(rect);
        float deltaX = horizontal ? centerDelta(rect.left, rect.right, getWidth()) : 0F;
        float deltaY = vertical ? centerDelta(rect.top, rect.bottom, getHeight()) : 0F;
        panBy(deltaX, deltaY);
    }

    private static float centerDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size < viewSize) {
            return (viewSize - size) / 2F - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0F;
    }

    protected void postTranslate(float dx, float dy) {
        suppMatrix.postTranslate(dx, dy);
    }

    public void panBy(float dx, float dy) {
        postTranslate(dx, dy);
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * Zooms to scale about the point (centerX, centerY), at most to the maximum zoom.
     */
    protected void zoomTo(float scale, float centerX, float centerY) {
        scale = Math.min(scale, maxZoom);
        float deltaScale = scale / getScale();
        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getDisplayMatrix());
        center(true, true);
    }

    /**
     * Zooms in steps on the handler, reaching scale after durationMs.
     */
    protected void animateZoomTo(float scale, float centerX, float centerY, float durationMs) {
        float oldScale = getScale();
        float incrementPerMs = (scale - oldScale) / durationMs;
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), oldScale, incrementPerMs, centerX, centerY));
    }
}
