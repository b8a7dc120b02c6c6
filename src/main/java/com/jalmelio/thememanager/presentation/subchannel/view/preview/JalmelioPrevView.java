/*
 * Image view that supports zooming and panning through a ZoomAttacher. Both constructors run init,
 * which builds the attacher once and registers it as the touch listener, so touch input reaches it
 * first. Zoom limits, scale and tap listeners are forwarded to the attacher, and onDraw applies
 * its draw matrix so the image is drawn at the attacher's current zoom and offset. The attacher is
 * cleaned up on detach and kept for reuse on the next attach.
 */
package com.jalmelio.thememanager.presentation.subchannel.view.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.jalmelio.photopickerlib.image.UniversalImageView;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.ZoomAttacher;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.ZoomableView;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.OnLoadingListener;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.OnPhotoTapListener;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.OnScaleChangeListener;
import com.jalmelio.thememanager.presentation.subchannel.view.preview.zoom.OnViewTapListener;

public class JalmelioPrevView extends UniversalImageView implements ZoomableView {

	static {
		// The full class name serves as the log tag for the listener setters.
		TAG = "com.jalmelio.thememanager.presentation.subchannel.view.preview.JalmelioPrevView";
	}

	private static final String TAG;
	private ZoomAttacher attacher;
	private Context context;
	private OnLoadingListener loadingListener;
	private boolean matrixEnabled = true;
	private ScaleType scaleType = ScaleType.FIT_CENTER;
	private boolean showLoading = false;
	private boolean mAutoPlayAnimations = false;

	public JalmelioPrevView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	/**
	 * Getters and setters below forward to the attacher, which init has created in either
	 * constructor before any of them can run.
	 */
	public float getMaximumScale() {
		return this.attacher.getMaximumScale();
	}

	public float getMediumScale() {
		return this.attacher.getMediumScale();
	}

	public float getMinimumScale() {
		return this.attacher.getMinimumScale();
	}

	public OnPhotoTapListener getOnPhotoTapListener() {
		return this.attacher.getOnPhotoTapListener();
	}

	public OnViewTapListener getOnViewTapListener() {
		return this.attacher.getOnViewTapListener();
	}

	public float getScale() {
		return this.attacher.getScale();
	}

	protected void init() {
		if (this.attacher == null) {
			this.attacher = new ZoomAttacher(this.context);
			setOnTouchListener(this.attacher);
		}
	}

	protected void onAttachedToWindow() {
		// init runs before attachment so the attacher is in place; it builds nothing when one
		// already exists.
		init();
		super.onAttachedToWindow();
	}

	protected void onDetachedFromWindow() {
		this.attacher.cleanup();
		super.onDetachedFromWindow();
	}

	protected void onDraw(Canvas c) {
		// Saving and restoring keeps the matrix from leaking into later drawing on the same
		// canvas; for example a matrix scaling by 2 draws the image at twice its size, and the
		// canvas returns to its prior state afterwards.
		int saveCount = c.save();
		// With setEnableDraweeMatrix(false) the image draws without the zoom transform.
		if (this.matrixEnabled) {
			Matrix m = this.attacher.getDrawMatrix();
			c.concat(m);
		}
		super.onDraw(c);
		c.restoreToCount(saveCount);
	}

	public boolean onTouchEvent(MotionEvent event) {
		// An IllegalArgumentException from the superclass's touch handling is printed and the
		// event reported as unhandled.
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}

	public void setAllowParentInterceptOnEdge(boolean allowParentIntercept) {
		this.attacher.setAllowParentInterceptOnEdge(allowParentIntercept);
	}

	public void setEnableDraweeMatrix(boolean enable) {
		this.matrixEnabled = enable;
	}

	public void setGifAutoPlay(boolean flag) {
		this.mAutoPlayAnimations = flag;
	}

	public void setImageSacleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	public void setMaximumScale(float maximumScale) {
		this.attacher.setMaximumScale(maximumScale);
	}

	public void setMediumScale(float mediumScale) {
		this.attacher.setMediumScale(mediumScale);
	}

	public void setMinimumScale(float minimumScale) {
		this.attacher.setMinimumScale(minimumScale);
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		this.attacher.setOnDoubleTapListener(listener);
	}

	public void setOnLoadingListener(OnLoadingListener listener) {
		this.loadingListener = listener;
	}

	/**
	 * Long-click listeners go to the attacher rather than to the view itself.
	 */
	public void setOnLongClickListener(View.OnLongClickListener l) {
		this.attacher.setOnLongClickListener(l);
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		Log.e(TAG, "setOnPhotoTapListener");
		this.attacher.setOnPhotoTapListener(listener);
	}

	public void setOnScaleChangeListener(OnScaleChangeListener listener) {
		this.attacher.setOnScaleChangeListener(listener);
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		Log.e(TAG, "setOnViewTapListener");
		this.attacher.setOnViewTapListener(listener);
	}

	public void setScale(float scale) {
		this.attacher.setScale(scale);
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void setTapClose(boolean tapFinishEnabled) {
		// Writes the attacher's tapClose field directly.
		this.attacher.tapClose = tapFinishEnabled;
	}

	public void setZoomTransitionDuration(long milliseconds) {
		this.attacher.setZoomTransitionDuration(milliseconds);
	}

	/**
	 * Inflation constructor, which also runs init.
	 */
	public JalmelioPrevView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
}
