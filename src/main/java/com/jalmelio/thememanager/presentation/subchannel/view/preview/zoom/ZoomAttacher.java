package com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Zooms and pans the drawing of the view it is set on as OnTouchListener: pinch scales between the
 * minimum and maximum scale, a drag moves a zoomed image within the view, a double tap steps
 * through medium, maximum and back to minimum. The view draws through getDrawMatrix(). A single tap
 * reports to the tap listeners and, with tapClose, closes the activity.
 */
public class ZoomAttacher implements View.OnTouchListener, GestureDetector.OnDoubleTapListener {

    public boolean tapClose;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private View view;
    private float minimumScale = 1.0f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3.0f;
    private long zoomDuration = 200;
    private boolean allowParentIntercept = true;
    private ValueAnimator animator;
    private OnPhotoTapListener photoTapListener;
    private OnViewTapListener viewTapListener;
    private OnScaleChangeListener scaleChangeListener;
    private View.OnLongClickListener longClickListener;

    public ZoomAttacher(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getScale() > minimumScale) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    update();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null && view != null) {
                    longClickListener.onLongClick(view);
                }
            }
        });
        gestureDetector.setOnDoubleTapListener(this);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        view = v;
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (v.getParent() != null) {
            // A zoomed image keeps its drags; at the minimum scale a pager may take them.
            v.getParent().requestDisallowInterceptTouchEvent(!allowParentIntercept || getScale() > minimumScale);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (view == null) {
            return false;
        }
        if (photoTapListener != null && view.getWidth() > 0 && view.getHeight() > 0) {
            photoTapListener.onPhotoTap(view, e.getX() / view.getWidth(), e.getY() / view.getHeight());
        }
        if (viewTapListener != null) {
            viewTapListener.onViewTap(view, e.getX(), e.getY());
        }
        if (tapClose && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        float scale = getScale();
        float target = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : minimumScale;
        animateScale(scale, target, e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    private void animateScale(float from, float to, final float focusX, final float focusY) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to).setDuration(zoomDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleTo((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        animator.start();
    }

    private void scaleTo(float scale, float focusX, float focusY) {
        float target = Math.max(minimumScale, Math.min(maximumScale, scale));
        float factor = target / getScale();
        matrix.postScale(factor, factor, focusX, focusY);
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleChange(factor, focusX, focusY);
        }
        update();
    }

    /**
     * Keeps the scaled drawing covering the view: at scale s the offset stays between
     * size * (1 - s) and 0, e.g. 0 to -500 for a 500 px wide view at scale 2.
     */
    private void update() {
        if (view == null) {
            return;
        }
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        float minX = view.getWidth() * (1 - scale);
        float minY = view.getHeight() * (1 - scale);
        float dx = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X])) - values[Matrix.MTRANS_X];
        float dy = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y])) - values[Matrix.MTRANS_Y];
        matrix.postTranslate(dx, dy);
        view.invalidate();
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public void cleanup() {
        if (animator != null) {
            animator.cancel();
        }
        view = null;
    }

    public float getScale() {
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    public void setScale(float scale) {
        if (view != null) {
            scaleTo(scale, view.getWidth() / 2f, view.getHeight() / 2f);
        } else {
            matrix.setScale(scale, scale);
        }
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMinimumScale(float minimumScale) {
        this.minimumScale = minimumScale;
    }

    public float getMediumScale() {
        return mediumScale;
    }

    public void setMediumScale(float mediumScale) {
        this.mediumScale = mediumScale;
    }

    public float getMaximumScale() {
        return maximumScale;
    }

    public void setMaximumScale(float maximumScale) {
        this.maximumScale = maximumScale;
    }

    public void setZoomTransitionDuration(long milliseconds) {
        zoomDuration = milliseconds;
    }

    public void setAllowParentInterceptOnEdge(boolean allow) {
        allowParentIntercept = allow;
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener != null ? listener : this);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public OnPhotoTapListener getOnPhotoTapListener() {
        return photoTapListener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public OnViewTapListener getOnViewTapListener() {
        return viewTapListener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        viewTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangeListener listener) {
        scaleChangeListener = listener;
    }
}
