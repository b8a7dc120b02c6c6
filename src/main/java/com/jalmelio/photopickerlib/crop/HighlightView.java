/*
 * One rectangular crop frame: cropRect lives in bitmap coordinates inside imageRect, and its own
 * imageMatrix maps it to screenRect in view pixels. draw dims the area outside screenRect, strokes
 * a white border and puts a circle on each corner. hitTest turns a touch point into edge or MOVE
 * flags, and applyModify converts a screen drag into bitmap units before calling growBy or moveBy,
 * which keep the frame inside the image and invalidate the view. setup must run first, since it
 * fills the matrix, rectangles and handle paint the other methods read.
 */
package com.jalmelio.photopickerlib.crop;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.View;

import app.core.config.DimenIds;

public class HighlightView {
	/**
	 * Bit flags; GROW_NONE is bit 0, not zero, so edge results from hitTest keep that bit (a
	 * left-edge hit is 1|2 = 3) and only a miss equals GROW_NONE exactly.
	 */
	public static final int GROW_NONE = (1 << 0);
	public static final int GROW_LEFT_EDGE = (1 << 1);
	public static final int GROW_RIGHT_EDGE = (1 << 2);
	public static final int GROW_TOP_EDGE = (1 << 3);
	public static final int GROW_BOTTOM_EDGE = (1 << 4);
	public static final int MOVE = (1 << 5);
	enum ModifyMode {
		None, Move, Grow
	}

	private ModifyMode modifyMode = ModifyMode.None;
	private boolean aspectLocked = false;
	private float aspectRatio;
	View view;
	private int handleRadius = 0;
	private final Paint dimPaint = new Paint();
	private final Paint borderPaint = new Paint();
	private Paint handlePaint;

	public HighlightView(View ctx) {
		view = ctx;
		// getDimension returns pixels as a float; the cast drops the fraction.
		handleRadius = (int) view.getResources().getDimension(DimenIds.t_gallery_picture_dimen);
	}

	private void initHandlePaint() {
		handlePaint = new Paint();
		handlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		handlePaint.setColor(Color.WHITE);
		handlePaint.setAntiAlias(true);
	}

	RectF imageRect;
	RectF cropRect;
	Matrix imageMatrix;
	boolean focused;

	public void setFocus(boolean f) {
		focused = f;
	}

	protected boolean lockSize;

	/**
	 * Grows the frame by dx on both left and right and dy on top and bottom, around its centre; a
	 * step that would make width or height reach the image's is dropped whole. The result is
	 * widened to a minimum width, 25 or, with lockSize, 100 or a third of the image width (image
	 * 150 wide: half is 75, not over 100, so 50), with height scaled by aspectRatio when locked,
	 * then shifted back inside imageRect.
	 */
	void growBy(float dx, float dy) {
		if (aspectLocked) {
			if (dx != 0) {
				dy = dx / aspectRatio;
			} else if (dy != 0) {
				dx = dy * aspectRatio;
			}
		}
		RectF r = new RectF(cropRect);
		if (r.width() + dx * 2 >= imageRect.width() || r.height() + dy * 2 >= imageRect.height()) {
			return;
		}
		if (dx > 0F && r.width() + dx * 2 > imageRect.width()) {
			dx = (imageRect.width() - r.width()) / 2F;
			if (aspectLocked) {
				dy = dx / aspectRatio;
			}
		}
		if (dy > 0F && r.height() + dy * 2 > imageRect.height()) {
			dy = (imageRect.height() - r.height()) / 2F;
			if (aspectLocked) {
				dx = dy * aspectRatio;
			}
		}
		// Negative inset grows each side, so width changes by 2*dx.
		r.inset(-dx, -dy);
		float widthCap = 25.0F;
		if (lockSize && (imageRect.right - imageRect.left) / 2 > 100F) {
			widthCap = 100.0F;
		} else if (lockSize) {
			widthCap = (imageRect.right - imageRect.left) / 3;
		}
		if (r.width() < widthCap) {
			r.inset(-(widthCap - r.width()) / 2F, 0F);
		}
		float heightCap = aspectLocked ? widthCap / aspectRatio : widthCap;
		if (r.height() < heightCap) {
			r.inset(0F, -(heightCap - r.height()) / 2F);
		}
		if (r.left < imageRect.left) {
			r.offset(imageRect.left - r.left, 0F);
		} else if (r.right > imageRect.right) {
			r.offset(-(r.right - imageRect.right), 0F);
		}
		if (r.top < imageRect.top) {
			r.offset(0F, imageRect.top - r.top);
		} else if (r.bottom > imageRect.bottom) {
			r.offset(0F, -(r.bottom - imageRect.bottom));
		}
		if (r.top < 0) {
			float t = r.top;
			r.top = r.bottom;
			r.bottom = -t;
		}
		cropRect.set(r);
		screenRect = mapToScreen();
		view.invalidate();
	}

	/**
	 * Offsets the frame, then pushes it back inside imageRect: a move to left -15 with image left
	 * 0 is shifted by +15. The repaint area joins the old and new screen rectangles with
	 * handleRect from the last draw, widened by 10 px so border and handles are cleared.
	 */
	void moveBy(float dx, float dy) {
		Rect invalRect = new Rect(screenRect);

		cropRect.offset(dx, dy);
		cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
		cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));

		screenRect = mapToScreen();
		invalRect.union(screenRect);
		invalRect.union(handleRect);
		invalRect.inset(-10, -10);
		view.invalidate(invalRect);

	}

	Rect screenRect;
	Rect handleRect;

	protected void draw(Canvas canvas) {
		canvas.save();
		Path path = new Path();
		Rect viewDrawingRect = new Rect();
		view.getDrawingRect(viewDrawingRect);
		path.addRect(new RectF(screenRect), Path.Direction.CW);
		borderPaint.setColor(Color.WHITE);

		// The DIFFERENCE clip leaves only the area outside the frame drawable, so the translucent
		// fill dims the surroundings; restore removes the clip before the border is drawn.
		canvas.clipPath(path, Region.Op.DIFFERENCE);
		canvas.drawRect(viewDrawingRect, dimPaint);
		canvas.restore();
		canvas.drawPath(path, borderPaint);
		// draw circles
		if (modifyMode == ModifyMode.Grow || modifyMode == ModifyMode.None || modifyMode == ModifyMode.Move) {
			int left = screenRect.left;
			int right = screenRect.right;
			int top = screenRect.top;
			int bottom = screenRect.bottom;

			handleRect = new Rect(left - handleRadius, top - handleRadius, right + handleRadius, bottom + handleRadius);
			int radius = handleRadius;
			canvas.drawCircle(left, top, radius, handlePaint);
			canvas.drawCircle(right, top, radius, handlePaint);
			canvas.drawCircle(left, bottom, radius, handlePaint);
			canvas.drawCircle(right, bottom, radius, handlePaint);
		}
	}

	private Rect mapToScreen() {
		RectF displayRect = new RectF(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
		imageMatrix.mapRect(displayRect);
		Rect returnRect = new Rect(Math.round(displayRect.left), Math.round(displayRect.top),
				Math.round(displayRect.right), Math.round(displayRect.bottom));
		return returnRect;
	}

	public void setMode(ModifyMode mode) {
		if (mode != modifyMode) {
			modifyMode = mode;
			view.invalidate();
		}
	}

	// Determines which edges are hit by touching at (x, y)

	public int hitTest(float x, float y) {
		// Touch tolerance of 20 view pixels around each edge. Example: frame left at 100, touch at
		// x = 110 within the vertical band gives 3; near the top-left corner adds GROW_TOP_EDGE
		// for 11; inside and away from edges gives MOVE alone, 32.
		final float hysteresis = 20F;
		Rect r = mapToScreen();
		int retval = HighlightView.GROW_NONE;
		boolean verticalCheck = (y >= r.top - hysteresis) && (y < r.bottom + hysteresis);
		boolean horizCheck = (x >= r.left - hysteresis) && (x < r.right + hysteresis);
		if ((Math.abs(r.left - x) < hysteresis) && verticalCheck) {
			retval |= HighlightView.GROW_LEFT_EDGE;
		}
		else
		{
			retval |= HighlightView.GROW_NONE;
		}
		if ((Math.abs(r.right - x) < hysteresis) && verticalCheck) {
			retval |= HighlightView.GROW_RIGHT_EDGE;
		}
		if ((Math.abs(r.top - y) < hysteresis) && horizCheck) {
			retval |= HighlightView.GROW_TOP_EDGE;
		}
		if ((Math.abs(r.bottom - y) < hysteresis) && horizCheck) {
			retval |= HighlightView.GROW_BOTTOM_EDGE;
		}
		if(retval==HighlightView.GROW_NONE&&r.contains((int)x,(int)y))
		{
			retval = HighlightView.MOVE;
		}
		return retval;
	}

	void applyModify(int edge, float dx, float dy) {
		Rect r = mapToScreen();
		if (edge == HighlightView.GROW_NONE) {// 如果不改变显示范围
			return;
		}

		if (edge == HighlightView.MOVE) {// 如果移动
											// Convert to image space before
											// sending to moveBy()
			moveBy(dx * (cropRect.width() / r.width()), dy * (cropRect.height() / r.height()));
		} else {
			// With no horizontal edge bit the horizontal delta is derived from the vertical one,
			// otherwise the reverse, both through aspectRatio.
			if (((HighlightView.GROW_LEFT_EDGE | HighlightView.GROW_RIGHT_EDGE) & edge) == 0) {
				dx = dy * aspectRatio;
			} else {
				dy = dx * aspectRatio;
			}
			// Convert to image space before sending to growBy()
			float xDelta = dx * (cropRect.width() / r.width());
			float yDelta = dy * (cropRect.height() / r.height());
			int leftEdge = edge & GROW_LEFT_EDGE;
			// Right, bottom, right-bottom and right-top drags pass positive deltas to growBy; left
			// and top drags negate them, so dragging the left edge 10 px rightward shrinks the
			// frame.
			if ((leftEdge == 0 && (edge & GROW_TOP_EDGE) == 0)
					|| (leftEdge == 0 && (edge & GROW_BOTTOM_EDGE) == 0 && (edge & GROW_RIGHT_EDGE) != 0)) {
				growBy(xDelta, yDelta);
			} else {
				growBy(-xDelta, -yDelta);
			}
		}
	}

	public void refreshScreenRect() {
		screenRect = mapToScreen();
	}

	public Rect getCropRect() {
		// Casting drops each edge's fraction: 10.7 to 50.7 becomes 10 to 50.
		return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
	}

	/**
	 * Copies the matrix and image bounds but keeps r itself, so later growBy and moveBy calls also
	 * change the caller's RectF; aspectRatio is fixed here from r's initial width over height.
	 */
	public void setup(Matrix t, Rect imageRect, RectF r, boolean aspectLocked) {
		imageMatrix = new Matrix(t);
		cropRect = r;
		this.imageRect = new RectF(imageRect);
		this.aspectLocked = aspectLocked;
		aspectRatio = cropRect.width() / cropRect.height();
		screenRect = mapToScreen();
		// Alpha 125 of 255, about half opacity, for the dimmed area outside the frame.
		dimPaint.setARGB(125, 50, 50, 50);
		borderPaint.setStrokeWidth(3F);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		modifyMode = ModifyMode.None;
		initHandlePaint();
	}
}
