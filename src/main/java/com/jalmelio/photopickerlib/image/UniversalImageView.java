/*
 * Image view that loads a URL or Uri through the RecyclingImageView loader and sets a placeholder
 * background when a load starts. It can keep a fixed height-to-width ratio or draw its bitmap with
 * rounded corners. Setters store the show type, ratio and size limits; setImageUrl passes
 * mShowType to the loader, onMeasure applies the ratio, and onDraw rounds the drawable when the
 * show type is ROUND_CORNER.
 */
package com.jalmelio.photopickerlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.config.DrawableIds;
import app.config.MipmapIds;

import com.jalmelio.sdk.imageloader.CacheConfig.LoadType;
import com.jalmelio.sdk.imageloader.CacheConfig.ShowType;
import com.jalmelio.sdk.imageloader.RecyclingImageView;

public class UniversalImageView extends RecyclingImageView {

    private static final String TAG = UniversalImageView.class.getCanonicalName();

    private static final int[] LAYOUT_ATTRS_WIDTH = new int[]{
            android.R.attr.maxWidth,
    };
    private static final int[] LAYOUT_ATTRS_HEIGHT = new int[]{
            android.R.attr.maxHeight
    };

    private UniversalImagePOJO mData;
    /**
     * Set as the background by each setImageUrl variant; the NoBackGround loaders skip it.
     */
    private int mPlaceholderImageResId = DrawableIds.tm_local_theme_image_loading;
    private ImageView.ScaleType mPlaceholderImageScaleType = ImageView.ScaleType.FIT_XY;
    private LoadType mLoadType;
    private ShowType mShowType;
    private int mMaxWidth;
    private int mMaxHeight;

    private boolean mFixRatio = false;
    /**
     * Height divided by width. It takes effect only once mFixRatio is true, which setRatio turns
     * on and nothing shown turns off.
     */
    private float mRatio = 0;
    int mDimColor;
    private boolean mIsCircle = false;
    private boolean mAutoSize = false;
    private boolean mAutoPlayAnimations;
    private Paint mPaint;

    /**
     * A false argument changes nothing, so this cannot clear an earlier ROUND setting. The avatar
     * placeholder applies only to loads started after this call.
     */
    public void setAsCircle(boolean mIsCircle) {
        if (mIsCircle) {
            this.mShowType = ShowType.ROUND;
            this.mPlaceholderImageResId = MipmapIds.mxauth_default_avatar_bg;
        }
    }


    public void setAutoSize(boolean autoSize) {
        mAutoSize = autoSize;
    }

    /**
     * The radius is in source-bitmap pixels, so on screen it scales with the bitmap. Switching to
     * ROUND_CORNER here replaces any ROUND set before.
     */
    public void setCornersRadius(int cornersRadius) {
        mCornerRadius = cornersRadius;
        this.mShowType = ShowType.ROUND_CORNER;
    }

    /**
     * data must be non-null. A 1200 by 800 image gives a ratio of 0.667, so a 300-pixel measured
     * width yields 200 high. Zero or negative sizes leave any earlier ratio in place.
     */
    public void setData(UniversalImagePOJO data) {
        mData = data;
        if (mData.width > 0 && mData.height > 0) {
            this.setRatio((float) mData.height / mData.width);
        }
        this.setImageUrl(data.url);
    }

    public void setDimColor(int dimColor){
        this.mDimColor = dimColor;
    }

    public void setGifAutoPlay(boolean autoplay){
        this.mAutoPlayAnimations = autoplay;
    }

    public void setImageNoBackGroundActionUrl(String url, LoadType loadType ) {
        super.setImageUrl(url, loadType, this.mShowType);
    }
    public void setImageNoBackGroundUrl(String url) {
        this.setImageNoBackGroundActionUrl(url, LoadType.NET);
    }

    @Override
    public void setImageUrl(String url) {
        this.setImageUrl(url, LoadType.NET);
    }

    @Override
    public void setMaxHeight(int maxHeight) {
        this.mMaxHeight = maxHeight;
    }

    @Override
    public void setMaxWidth(int maxWidth) {
        this.mMaxWidth = maxWidth;
    }

    public void setPlaceholderImage(int resId) {
        setPlaceholderImage(resId, ImageView.ScaleType.FIT_XY);
    }

    public void setRatio(float ratio) {
        this.mRatio = ratio;
        mFixRatio = true;
    }

    public void setShowType(ShowType showType) {
        this.mShowType = showType;
    }

    @Override
    public void setImageUrl(String url, LoadType loadType) {
        this.setBackgroundResource(mPlaceholderImageResId);
        super.setImageUrl(url, loadType, this.mShowType);
    }


    /*
     * InflaterConstructor
     */
    public UniversalImageView(Context context) {
        super(context);
        init();
    }

    public UniversalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Draws an opaque rounded rectangle, then draws the bitmap with SRC_IN so only pixels inside
     * the rectangle remain. A new ARGB_8888 bitmap the size of the source is allocated on every
     * call.
     */
    private Bitmap getRoundBitmap(Bitmap bitmap, int roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        mPaint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        mPaint.setColor(-12434878);
        int wid = bitmap.getWidth();
        canvas.drawRoundRect(rectF, roundPx, roundPx, mPaint);
        // The xfermode stays set on the shared mPaint after this returns; onDraw resets the paint
        // before drawing, which also clears it before the next rounding.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, mPaint);
        return output;
    }

    private void init() {
        mPlaceholderImageResId = DrawableIds.tm_local_theme_image_loading;
        this.mPaint = new Paint();

    }
    public void autoSize(int width,int height){
        // Here mRatio becomes height / width, and height is derived as width * mRatio. For
        // example, 800x600 with a max width of 400 gives 400x300. Layout params must already be
        // set.
        setRatio((float)height/width);

        // The width cap is mMaxWidth, or else the current view width. If getWidth is still 0
        // before layout, the width is not capped.
        int targetWidth = this.mMaxWidth > 0 ? this.mMaxWidth : getWidth();
        int targetHeight = this.mMaxHeight;
        if(targetWidth > 0){
            width = Math.min(width,targetWidth);
        }
        height = (int)((float)width * mRatio);
        // Height cap example: 800x600 with a max height of 200 and no width cap gives a height of
        // 600, so width becomes 200/0.75 = 266 after truncation and height becomes 200.
        if(targetHeight > 0 && height > targetHeight){
            width = (int)((float)targetHeight / mRatio);
            height = targetHeight;
        }

        getLayoutParams().width = width;
        getLayoutParams().height = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {
            Drawable drawable = this.getDrawable();


            if (drawable != null) {
                if (mShowType == ShowType.ROUND_CORNER) {
                    // This assumes a BitmapDrawable. Any other drawable throws ClassCastException,
                    // which is caught below and falls back to super.onDraw.
                    Bitmap source = ((BitmapDrawable) drawable).getBitmap();
                    Bitmap rounded = null;
                    rounded = this.getRoundBitmap(source,mCornerRadius);
                    Rect srcRect = new Rect(0, 0, rounded.getWidth(), rounded.getHeight());
                    Rect dstRect = new Rect(0, 0, this.getWidth(), this.getHeight());
                    mPaint.reset();
                    canvas.drawBitmap(rounded, srcRect, dstRect, mPaint);
                    // Returning here skips super.onDraw, so the unrounded drawable is not painted
                    // over the rounded copy, which is stretched to the view bounds.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            super.onDraw(canvas);
        }
        super.onDraw(canvas);
    }
    private int mCornerRadius = 0;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes priority and the spec mode is ignored: with ratio 0.5 and a 400-pixel width
        // size the view measures 400x200 whatever the height spec. Normal measuring runs only when
        // both sizes are 0.
        if (mFixRatio) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (width > 0) {
                setMeasuredDimension(width, (int) (width * mRatio));
            } else if (height > 0) {
                // Width is derived from height: a height of 300 at ratio 0.75 gives 400.
                setMeasuredDimension((int) (height /mRatio), height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * uri must be non-null. Its string form is loaded as a LOCAL source instead of NET.
     */
    public void setImageUrl(Uri uri) {
        this.setBackgroundResource(mPlaceholderImageResId);
        super.setImageUrl(uri.toString(), LoadType.LOCAL,this.mShowType);
    }

    public void setPlaceholderImage(int placeholderImageResId, ImageView.ScaleType scaleType) {
        this.mPlaceholderImageResId = placeholderImageResId;
        this.mPlaceholderImageScaleType = scaleType;
    }


}
