/*
 * Draws three concentric outlined circles centred in the view's bounds. Their colours and radii
 * come from colour and dimension resources. They are drawn small, then middle, then large, with a
 * 1-pixel anti-aliased stroke. onMeasure saves the size that onDraw uses to find the centre.
 */
package com.jalmelio.mxauth.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import app.config.ColorIds;
import app.core.config.DimenIds;

/**
 * 登录界面的背景圆圈
 */
public class LoginCircleCoverView extends View {

    private int width;
    private int height;
    private Paint paint;

    public LoginCircleCoverView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaint();
        invalidate();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre comes from the sizes saved in onMeasure. For example, 1080×1920 gives (540,
        // 960). Integer division drops the half pixel when a size is odd.
        int x =  width / 2;
        int y =  height / 2;
        // Colours and radii are read from resources on every draw rather than cached.
        paint.setColor(ContextCompat.getColor(getContext(), ColorIds.mxauth_login_circle_small));
        canvas.drawCircle(x, y, getContext().getResources().getDimension(DimenIds.mxauth_login_circle_radius_small), paint);
        paint.setColor(ContextCompat.getColor(getContext(), ColorIds.mxauth_login_circle_middle));
        canvas.drawCircle(x, y, getContext().getResources().getDimension(DimenIds.mxauth_login_circle_radius_middle), paint);
        paint.setColor(ContextCompat.getColor(getContext(), ColorIds.mxauth_login_circle_large));
        canvas.drawCircle(x, y, getContext().getResources().getDimension(DimenIds.mxauth_login_circle_radius_large), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec sizes are taken as they are, whatever the mode, so with wrap_content the view
        // claims all the space the parent offers.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
