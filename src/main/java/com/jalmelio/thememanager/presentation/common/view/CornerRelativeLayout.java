/*
 * Relative layout that paints its own rounded background before its regular drawing. The
 * background is either a bitmap stretched to the measured size and clipped to a rounded rectangle,
 * or a rounded rectangle in a solid color. Radius, color and bitmap come from styled attributes at
 * construction, and the bitmap can be replaced later through the two setters, which trigger a
 * redraw.
 */
package com.jalmelio.thememanager.presentation.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.config.StyleableRes;

public class CornerRelativeLayout extends RelativeLayout {
      private int cornerRadius = 0, backgroundColor = 0;
      private Bitmap backgroundBitmap;
      public CornerRelativeLayout(Context context) {
            this(context, null);
      }
      public CornerRelativeLayout(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
      }
      public CornerRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            // ViewGroups skip onDraw by default; clearing this flag makes onDraw run so the
            // background gets painted.
            setWillNotDraw(false);
            readAttributes(context, attrs, defStyleAttr);
      }
      private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, StyleableRes.CornerRelativeLayout, defStyleAttr, 0);
            int n = typedArray.getIndexCount();
            // Only attributes actually set are visited, so unset ones stay 0: radius 0 gives
            // square corners, and color 0 is fully transparent.
            for (int i = 0; i < n; i++) {
                  int attr = typedArray.getIndex(i);
                  if (attr == StyleableRes.CornerRelativeLayout_tm_CornerRelativeLayout_background_src) {
                        int resId = typedArray.getResourceId(attr, 0);
                        backgroundBitmap = BitmapFactory.decodeResource(getResources(), resId);
                  } else if (attr == StyleableRes.CornerRelativeLayout_tm_CornerRelativeLayout_radius) {
                        // Dimension in pixels, truncated to an int: 8.6 px becomes 8.
                        cornerRadius = (int) typedArray.getDimension(attr, 0);
                  } else if (attr == StyleableRes.CornerRelativeLayout_tm_CornerRelativeLayout_background_color) {
                        backgroundColor = typedArray.getColor(attr, 0);
                  }
            }
            typedArray.recycle();
      }

      @Override
      protected void onDraw(Canvas canvas) {

            if (backgroundBitmap != null) {
                  int w = getMeasuredWidth();
                  int h = getMeasuredHeight();
                  // The bitmap is stretched to the measured size without filtering and regardless
                  // of aspect ratio, and a new scaled and rounded bitmap is made on each draw.
                  Bitmap scaledBitmap = Bitmap.createScaledBitmap(backgroundBitmap, w, h, false);
                  Bitmap bitMap = createRoundedBitmap(scaledBitmap, w, h);
                  canvas.drawBitmap(bitMap, 0, 0, null);
            } else {
                  int w = getMeasuredWidth();
                  int h = getMeasuredHeight();
                  Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                  paint.setColor(backgroundColor);
                  RectF rectF = new RectF(0f, 0f, w, h);
                  canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            }
            // The background is painted before super.onDraw, so it lies under the layout's own
            // drawing and under its children.
            super.onDraw(canvas);
      }
      public void setBGBitmap(Bitmap bitmap) {
            backgroundBitmap = bitmap;
            invalidate();
      }
      public void setBGResource(int resid) {
            // Decodes on the calling thread; invalidate then schedules onDraw with the new bitmap.
            backgroundBitmap = BitmapFactory.decodeResource(getResources(), resid);
            invalidate();
      }
      // Clips the bitmap to a rounded rectangle of the given size
      private Bitmap createRoundedBitmap(Bitmap bitmap, int w, int h) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Bitmap target = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas targetCanvas = new Canvas(target);
            RectF rectF = new RectF(0f, 0f, w, h);
            targetCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, so the
            // corners outside it stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            targetCanvas.drawBitmap(bitmap, 0, 0, paint);
            return target;
      }
}
