package com.jalmelio.thememanager.presentation.subchannel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;
import android.util.AttributeSet;

/**
 * A TextView drawn turned by the given degrees around its centre, used for corner ribbons.
 */
public class RotateTextView extends TextView {
    private int degrees;

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
