/*
 * An ImageView that draws a red circular badge with a white count in its top-right corner when
 * marked. The badge diameter is one third of the view width. A single Paint is reconfigured for
 * the circle and then for the text on every draw.
 */
package com.jalmelio.thememanager.presentation.club.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.config.StyleableRes;

public class RedmarkImageView extends ImageView{

	/**
	 * Starts as true with a count of 0, so a badge showing 0 is drawn until setMark is called.
	 */
	boolean marked = true;
	int markCount = 0;
	float markTextSize = 16 ;
	Rect markRect = new Rect();
	Paint paint ;

	public RedmarkImageView(Context context) {
		super(context);
		init(null, 0);
	}

	/**
	 * Uses postInvalidate, so the badge can be updated from a non-UI thread.
	 */
	public void setMark(boolean marked ,int count) {
		this.marked = marked ;
		this.markCount = count ;
		postInvalidate();
	}

	public void initCirclePaint(){
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
	}

	public void initTextPaint(){
		paint.setColor(Color.WHITE);
		paint.setTextSize(markTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);

		 if(marked){
			// Integer division gives the radius. A width of 90 gives cr = 15, a rect of (60, 0,
			// 90, 30) and a center of (75, 15).
			int cr = getWidth()/3/2 ;
			markRect.set(getWidth()-cr*2 , 0 , getWidth() , cr*2);

			int cx = getWidth() - cr;
			int cy = cr ;
			// The paint is shared, so the circle setup must come before drawCircle and the text
			// setup before drawText.
			initCirclePaint();
			canvas.drawCircle(cx, cy, cr, paint);
			initTextPaint();

			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			// Font top is negative and bottom positive, so this puts the text's vertical center at
			// the rect's middle.
			int baseline = (markRect.bottom + markRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
			canvas.drawText(String.valueOf(markCount),markRect.centerX(), baseline, paint);

		}
	}
	/**
	 * Init.
	 *
	 * @param attrs
	 *            the attrs
	 * @param defaultStyle
	 *            the default style
	 */
	public void init(AttributeSet attrs, int defaultStyle) {

		// Called from every constructor. With null attrs the styled lookup falls back to the
		// default of 16 pixels, since getDimension returns pixels.
		paint = new Paint();
		paint.setAntiAlias(true);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				StyleableRes.MXMarkImageView, defaultStyle, 0);

		markTextSize = typedArray.getDimension(
				StyleableRes.MXMarkImageView_markTextSize, 16);
		typedArray.recycle();

	}

	public RedmarkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public RedmarkImageView(Context context, AttributeSet attrs,
							int defaultStyle) {
		super(context, attrs, defaultStyle);
		init(attrs, defaultStyle);
	}

}
