/*
 * Image view that draws HighlightView crop frames over the displayed bitmap and turns touches into
 * moving or resizing the frame that was hit. Each frame keeps its own copy of the image matrix, so
 * onLayout, zoomTo and postTranslate repeat every view transformation on each frame and refresh
 * its screen rectangle. A touch-down picks the active frame, moves apply incremental deltas to it,
 * and release zooms toward it when both its width and height changed, then recenters the image.
 */
package com.jalmelio.photopickerlib.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CropImageView  extends ImageViewTouchBase{
	 public CropImageView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        this.context = context;
	        // Software rendering is forced only on API levels 11 to 15; earlier and later versions
	        // keep the default layer type.
	        if (!isJellyBeanOrLater() && isHoneycombOrLater()) {
	            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	        }
	    }

	    public static boolean isHoneycombOrLater() {
	        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	    }

	    public static boolean isJellyBeanOrLater() {
	        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	    }

	    /**
	     * Frames drawn over the image in list order; touch release and move handling read only the
	     * first one.
	     */
	    public ArrayList<HighlightView> highlights = new ArrayList<HighlightView>();
	    public HighlightView activeHighlight = null;
	    public Context context;

	    @Override
	    protected void onDraw(Canvas canvas) {
	        super.onDraw(canvas);

	        try {
	            // The try wraps the whole loop, so an exception from one frame's draw also skips
	            // every frame after it.
	            for (int i = 0; i < highlights.size(); i++) {
	                highlights.get(i).draw(canvas);
	            }
	        } catch (Exception e) {
	        }
	    }

	    private int layoutTop;

	    @Override
	    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
	        // changed is always passed to the base class as false.
	        super.onLayout(false, left, top, right, bottom);
	        if (bitmapDisplayed != null) {
	            layoutTop = top; // helps calculate the correct top bound during
	            // snapping
	            for (HighlightView hv : highlights) {
	                // The frame's matrix is replaced by the view's current one, not adjusted
	                // relative to it.
	                hv.imageMatrix.set(getImageMatrix());
	                hv.refreshScreenRect();
	            }
	        }
	    }

	    /**
	     * When true, drags set lockSize on the frame and release never animates a zoom.
	     */
	    public boolean zoomLocked;
	    private int startWidth;
	    private int startHeight;
	    float downX, downY;
	    int modifyMode;

	    @Override
	    public boolean onTouchEvent(MotionEvent event) {
	        if (event.getAction() == MotionEvent.ACTION_DOWN) {
	            // Start size is overwritten for each frame tested, so it ends as the size of the
	            // frame that was hit or of the last one checked. The first frame whose hitTest is
	            // not exactly GROW_NONE becomes active, and its edge bits or MOVE go into
	            // modifyMode.
	            for (int i = 0; i < highlights.size(); i++) {
	                HighlightView hv = highlights.get(i);
	                startWidth = (int) (hv.cropRect.right - hv.cropRect.left);
	                startHeight = (int) (hv.cropRect.bottom - hv.cropRect.top);
	                int edge = hv.hitTest(event.getX(), event.getY());
	                if (edge != HighlightView.GROW_NONE) {
	                    modifyMode = edge;
	                    activeHighlight = hv;
	                    downX = event.getX();
	                    downY = event.getY();
	                    activeHighlight.setMode((edge == HighlightView.MOVE) ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
	                    break;
	                }
	            }
	        } else if (event.getAction() == MotionEvent.ACTION_UP) {
	            try {
	                // With no frames, get(0) throws and the catch drops the event.
	                HighlightView hv = highlights.get(0);
	                int deltaWidth = (int) (hv.cropRect.right - hv.cropRect.left - startWidth);
	                int deltaHeight = (int) (hv.cropRect.bottom - hv.cropRect.top - startHeight);
	                // Zooms only after a resize that changed both width and height; a plain move
	                // or a one-sided resize just clears activeHighlight.
	                if (activeHighlight != null && (deltaWidth != 0 && deltaHeight != 0)) {
	                    zoomToFit(activeHighlight);
	                    activeHighlight.setMode(HighlightView.ModifyMode.None);
	                }
	                activeHighlight = null;
	            } catch (Exception e) {
	            }
	        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
	            try {
	                HighlightView hv = highlights.get(0);
	                int deltaWidth = (int) (hv.cropRect.right - hv.cropRect.left - startWidth);
	                int deltaHeight = (int) (hv.cropRect.bottom - hv.cropRect.top - startHeight);

	                hv.hitTest(event.getX(), event.getY());
	                if (activeHighlight != null) {
	                    if ((zoomLocked)) {
	                        hv.lockSize = true;
	                    } else {
	                        hv.lockSize = false;
	                    }
	                    // Deltas are measured from the previous event, because downX and downY
	                    // advance right after.
	                    activeHighlight.applyModify(modifyMode, event.getX() - downX, event.getY() - downY);

	                    downX = event.getX();
	                    downY = event.getY();

	                    // An unchanged size means the frame is being moved, so the image pans to
	                    // keep it in view.
	                    if (deltaWidth == 0 && deltaHeight == 0) {
	                        centerInView(activeHighlight);
	                    }
	                }
	            } catch (Exception e) {
	            }
	        }
	        // Release always recenters; during a move, recentering happens only at scale exactly
	        // 1.
	        switch (event.getAction()) {
	            case MotionEvent.ACTION_UP:
	                center(true, true);
	                break;
	            case MotionEvent.ACTION_MOVE:

	                if (getScale() == 1F) {
	                    center(true, true);
	                }
	                break;
	        }
	        // Every event is consumed, including touches outside any frame.
	        return true;
	    }

	    /**
	     * Aims to make the frame's on-screen size 60% of the view on its tighter axis, never below
	     * scale 1. Example: view 1080x1920, frame 540x400 on screen: 1080/540*0.6 = 1.2 and
	     * 1920/400*0.6 = 2.88, so the scale is multiplied by 1.2, zooming toward the crop centre
	     * mapped to screen coordinates.
	     */
	    private void zoomToFit(HighlightView activeHighlight) {
	        Rect imageRect = activeHighlight.screenRect;
	        float imageWidth = imageRect.width();
	        float imageHeight = imageRect.height();

	        float min = Math.min(getWidth() / imageWidth * .6F, getHeight() / imageHeight * .6F);

	        float targetScale = getScale() * min;
	        targetScale = Math.max(1, targetScale);
	        float[] coordinates = new float[]{activeHighlight.cropRect.centerX(), activeHighlight.cropRect.centerY()};
	        getImageMatrix().mapPoints(coordinates);

	        float minSize = 300;
	        RectF highlightRect = activeHighlight.imageRect;
	        float hrw = highlightRect.right - highlightRect.left;
	        float hrh = highlightRect.bottom - highlightRect.top;
	        // The test reads the frame's imageRect, the image bounds given in setup, against 300
	        // on each side; if it fails or zoom is locked, no zoom runs and the frame's size is
	        // locked instead.
	        if ((hrw > minSize && hrh > minSize) && (!zoomLocked)) {
	            animateZoomTo(targetScale, coordinates[0], coordinates[1], 300F);
	            activeHighlight.lockSize = false;
	        } else {
	            activeHighlight.lockSize = true;
	        }
	        centerInView(activeHighlight);
	    }


	    @Override
	    protected void postTranslate(float dx, float dy) {
	        super.postTranslate(dx, dy);
	        for (int i = 0; i < highlights.size(); i++) {
	            HighlightView hv = highlights.get(i);

	            // Applies the same translation to each frame's matrix so frames pan together with
	            // the image.
	            hv.imageMatrix.postTranslate(dx, dy);
	            hv.refreshScreenRect();
	        }
	    }

	    public void removeHighlight(HighlightView hv) {
	        if (highlights.contains(hv)) {
	            highlights.remove(hv);
	        }
	        // Invalidates even when hv was not in the list.
	        invalidate();
	    }

	    @Override
	    protected void zoomTo(float oldScale, float deltaScale, float scale) {
	        super.zoomTo(oldScale, deltaScale, scale);
	        // keep the HighlightViews in sync with transformations
	        // so they zoom/pan together with the image
	        for (HighlightView hv : highlights) {
	            hv.imageMatrix.set(getImageMatrix());
	            hv.refreshScreenRect();
	        }
	    }

	    /**
	     * Pans by how far a frame sticks out of the view, with left overflow taking priority over
	     * right and top over bottom. Example: r.left = -40 with getLeft() = 0 gives deltaX 40.
	     * layoutTop holds the top from onLayout, normally equal to getTop(), so the top test
	     * compares r.top with 0 and the bottom test uses getBottom() - layoutTop, the view height.
	     */
	    void centerInView(HighlightView highlightView) {
	        Rect r = highlightView.screenRect;
	        int deltaX = Math.max(0, getLeft() - r.left);
	        int deltaXRight = Math.min(0, getRight() - r.right);
	        int deltaY = Math.max(0, getTop() - r.top - layoutTop);
	        int deltaYBottom = Math.min(0, getBottom() - r.bottom - layoutTop);
	        if (deltaX == 0) {
	            deltaX = deltaXRight;
	        }
	        if (deltaY == 0) {
	            deltaY = deltaYBottom;
	        }
	        if (deltaX != 0 || deltaY != 0) {
	            panBy(deltaX, deltaY);
	        }
	    }

	    public void addHighlight(HighlightView hv) {
	        highlights.add(hv);
	        invalidate();
	    }
}
