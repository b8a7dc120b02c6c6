/*
 * Draws a round download button: a thin outline circle, a state icon in the middle and a green
 * progress arc. Callers push a file's state and sizes through setEntity or setState, which store a
 * percentage and ask for a redraw. onDraw then picks the icon from the state, and drawProgress
 * sweeps the arc from that percentage. Icons are decoded and shrunk once in the constructor, and
 * the center is recomputed from the current size on each draw.
 */
package com.jalmelio.thememanager.presentation.local.downloadmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.config.ColorIds;
import app.config.MipmapIds;
import app.config.StyleableRes;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.entity.FileState;

public class CircleDownloadView extends View {
    private Paint circlePaint;
    private int centerX;
    private int centerY;
    private int maxProgress = 100;
    private int progress = 0;
    private FileState state = FileState.STATE_PAUSE;
    private Bitmap downloadIcon;
    private Bitmap pauseIcon;
    private Bitmap waitIcon;
    private Paint progressPaint;
    private float radius;
    private String fileId;
    private Context context;

    public CircleDownloadView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.context = context;
        // Attributes and icons must be loaded before the paints, and both before the first onDraw,
        // which uses all of them.
        initAttributes(context, attrs);
        initPaints();
    }

    private void initAttributes(Context context,AttributeSet attributeSet){
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet,
                StyleableRes.CircleDownloadView, 0,0);
        radius = typedArray.getDimension(StyleableRes.CircleDownloadView_tm_radius,20f);
        typedArray.recycle();
        // bitmap缩小1/6
        downloadIcon = BitmapFactory.decodeResource(getContext().getResources(),
                MipmapIds.tm_theme_detail_download);
        pauseIcon = BitmapFactory.decodeResource(getContext().getResources(),
                MipmapIds.tm_theme_detail_down_pause);
        waitIcon = BitmapFactory.decodeResource(getContext().getResources(),
                MipmapIds.tm_theme_detail_down_wait);
        // Each icon is scaled with filtering using integer math, so a 90px-wide icon becomes 75px.
        downloadIcon = Bitmap.createScaledBitmap(downloadIcon, downloadIcon.getWidth() * 5 / 6, downloadIcon.getHeight() * 5 / 6, true);
        pauseIcon = Bitmap.createScaledBitmap(pauseIcon, pauseIcon.getWidth() * 5 / 6, pauseIcon.getHeight() * 5 / 6, true);
        waitIcon = Bitmap.createScaledBitmap(waitIcon, waitIcon.getWidth() * 5 / 6, waitIcon.getHeight() * 5 / 6, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // get the center point
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // draw the circle
        canvas.drawCircle(centerX, centerY, centerX - 2, circlePaint);
        switch (state){
            case STATE_SUCCESS:
                // The icon's top-left corner sits at two thirds of each center coordinate, e.g.
                // (30, 30) in a 90x90 view. Success and pause both show the download icon.
                canvas.drawBitmap(downloadIcon, centerX * 2 / 3, centerY * 2 / 3, circlePaint);
                break;
            case STATE_DOWNLOADING:
                // A file still downloading that reports 100 percent shows the download icon
                // instead of pause. Any state not listed in this switch draws no icon, only the
                // circle and arc.
                if(progress == 100){
                    canvas.drawBitmap(downloadIcon, centerX * 2 / 3, centerY * 2 / 3, circlePaint);
                }else{
                    canvas.drawBitmap(pauseIcon, centerX * 2 / 3, centerY * 2 / 3, circlePaint);
                }
                break;
            case STATE_PAUSE:
                canvas.drawBitmap(downloadIcon, centerX * 2 / 3, centerY * 2 / 3, circlePaint);
                break;
            case STATE_PENDING:
                canvas.drawBitmap(waitIcon, centerX * 2 / 3, centerY * 2 / 3, circlePaint);
                break;
        }
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setEntity(FileEntity entity){
        state = entity.fileState;
        fileId = entity.id;
        if (entity.totalSize == 0) {
            this.progress = 0;
        } else {
            // Percent done, truncated: 3,500,000 of 10,000,000 bytes gives 35. Multiplying by 100L
            // keeps the product in long arithmetic, and the zero check avoids dividing by a zero
            // total.
            this.progress = (int) ((entity.downloadSize * 100L) / entity.totalSize);
        }
        // postInvalidate schedules onDraw on the UI thread, so these setters may be called from a
        // background thread.
        postInvalidate();
    }

    public void setState(FileState stateVal, FileEntity entity){
        state = stateVal;
        fileId = entity.id;
        if (entity.totalSize == 0) {
            this.progress = 0;
        } else {
            this.progress = (int) ((entity.downloadSize * 100L) / entity.totalSize);
        }
        postInvalidate();
    }

    /**
     * 设置画笔和盒子属性// 在这里设置画笔的颜色大小以及// 样式等等一些属性值
     */
    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(ColorIds.tm_bwhite));
        // Outline only, at the default stroke width. This paint is also passed when drawing the
        // icons.
        circlePaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(ColorIds.green));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3);
    }

    private void drawProgress(Canvas canvas) {
        if (progress > 0) {
            // get the rectangle's left top right bottom four values
            RectF oval = new RectF();
            // The arc's bounds are inset one pixel from the view edges, so it rings just outside
            // the outline circle. It uses the height too, while the circle uses only the width.
            oval.left = 1;
            oval.top = 1;
            oval.right = (centerX * 2) -1;
            oval.bottom = (centerY * 2) -1;
            if(FileState.STATE_SUCCESS.equals(state) || progress==100){
                // Success or 100 percent draws the full 360 degrees.
                canvas.drawArc(oval, -90, (float) maxProgress / maxProgress * 360f, false, progressPaint);
                return;
            }
            // The sweep starts at -90, the top, and runs clockwise: 35 of 100 gives 126 degrees.
            canvas.drawArc(oval, -90, (float) progress / maxProgress * 360f, false, progressPaint);
        }
    }
}
