/*
 * ImageView that stores a url, load type and show type and asks the shared ImageLoader to fill it.
 * The first load waits until the first layout so the view has a size to decode to. ImageLoader
 * drives its loading, loaded and failed flags through setIsLoading, setLoadSuccess and
 * setLoadFail, and the last two also notify an optional listener. Delivered bitmaps can be
 * reshaped to a circle or rounded corners and optionally faded in.
 */
package com.jalmelio.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalmelio.sdk.imageloader.utils.MxLogUtils;

import java.io.FileInputStream;

public class RecyclingImageView extends ImageView {

	private ImageLoader mImageLoader;

	private String mUrl;
	private int mDefaultImageId;
	private boolean isLoading = false;
	private boolean isLoaded = false;
	private boolean isLoadFail = false;
	/**
	 * Corner radius passed to toRoundCorner for ROUND_CORNER; 5 unless changed.
	 */
	private int mRoundPixels = 5;
	private boolean mFadeInBitmap = false;

	/**
	 * True until the first onLayout; loads requested before then are deferred to it.
	 */
	private boolean isNeedLayout = true;

	private ImageLoadListener mLoadListener;
	private CacheConfig.LoadType mLoadType;
	private CacheConfig.ShowType mShowType;

	public RecyclingImageView(Context context) {
		super(context);
		init(context);
	}

	public RecyclingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * afterLayout is false from setImageUrl and true from onLayout. Before the first layout a
	 * setImageUrl call only stores its arguments, and onLayout loads them later. An empty url
	 * shows the default image only on the setImageUrl path.
	 */
	private void loadImageForMe(boolean afterLayout) {
		if (!afterLayout && isNeedLayout) {
			MxLogUtils.d("loadImageForMe isNeedLayout return");
			return;
		}

		if (TextUtils.isEmpty(mUrl)) {
			if (!afterLayout) {
				setDefaultImageOrNull();
			}

			return;
		}

		try {
			mImageLoader.loadImage(this, mUrl, mLoadType, mShowType);
		} catch (Exception e) {
			MxLogUtils.e(e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.view.View#drawableStateChanged()
	 */
	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		invalidate();
	}

	public boolean getIsLoad() {
		return isLoaded;
	}

	public boolean getIsLoadFail() {
		return isLoadFail;
	}

	public boolean getIsLoading() {
		return isLoading;
	}

	public FileInputStream getZip(String url) {
		FileInputStream fis = null;

		// Returns null when the given url is empty.
		if (TextUtils.isEmpty(url)) {
			return null;
		}

		try {
			fis = mImageLoader.getZipInputStream(url);
		} catch (Exception e) {
			MxLogUtils.e(e);
		}

		return fis;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Runs once, on the first layout, and then lets setImageUrl load directly.
		if (isNeedLayout) {
			isNeedLayout = false;
			loadImageForMe(true);
		}
	}

	/**
	 * Shows the default resource when one was set (non-zero id), otherwise clears the image.
	 */
	void setDefaultImageOrNull() {
		MxLogUtils.d("setDefaultImageOrNull");

		try {
			if (mDefaultImageId != 0) {
				setImageResource(mDefaultImageId);
			} else {
				setImageBitmap(null);
			}
		} catch (Exception e) {
			MxLogUtils.e(e);
		}
	}

	public void setDefaultImageResId(int resId) {
		mDefaultImageId = resId;
	}

	public void setFadeInBitmap(boolean fadeInBitmap) {
		mFadeInBitmap = fadeInBitmap;
	}

	/**
	 * Applies the shape transform first. With fading on, it cross-fades from a transparent
	 * ColorDrawable to the bitmap over 400 ms; otherwise it sets the bitmap directly.
	 */
	protected void setImageBitmap(Bitmap b, CacheConfig.ShowType showType) {
		if (showType == CacheConfig.ShowType.ROUND) {
			b = ImageDecoder.toRoundBitmap(b);
		} else if (showType == CacheConfig.ShowType.ROUND_CORNER) {
			b = ImageDecoder.toRoundCorner(b, mRoundPixels);
		}

		if (mFadeInBitmap) {
			BitmapDrawable bd = new BitmapDrawable(getContext().getResources(),
					b);
			TransitionDrawable td = new TransitionDrawable(
					new Drawable[] { new ColorDrawable(0), bd });

			setImageDrawable(td);
			td.startTransition(400);
		} else {
			setImageBitmap(b);
		}
	}

	public void setImageLoadListener(ImageLoadListener listener) {
		mLoadListener = listener;
	}

	public void setImageUrl(String url) {
		setImageUrl(url, CacheConfig.LoadType.NET);
	}

	protected void setIsLoading() {
		isLoading = true;
		isLoaded = false;
		isLoadFail = false;
	}

	protected void setLoadFail() {
		isLoading = false;
		isLoaded = false;
		isLoadFail = true;

		if (mLoadListener != null) {
			mLoadListener.loadFail();
		}
	}

	protected void setLoadSuccess() {
		isLoading = false;
		isLoaded = true;
		isLoadFail = false;

		if (mLoadListener != null) {
			mLoadListener.loadSuccess();
		}
	}

	public void setRoundPixels(int roundPixels) {
		this.mRoundPixels = roundPixels;
	}

	public void setImageUrl(String url, CacheConfig.LoadType loadType) {
		setImageUrl(url, loadType, CacheConfig.ShowType.NORMAL);
	}

	/**
	 * A non-empty url equal to the current one is ignored, even if the types differ or the last
	 * load failed. Example: setImageUrl("a") twice returns early the second time, while an empty
	 * url always goes through.
	 */
	public void setImageUrl(String url, CacheConfig.LoadType loadType, CacheConfig.ShowType showType) {
		MxLogUtils.d("setImageUrl url = " + url + " loadType = "
				+ loadType + " showType = " + showType);

		if (!TextUtils.isEmpty(url) && url.equals(mUrl)) {
			return;
		}

		mUrl = url;
		mLoadType = loadType;
		mShowType = showType;

		loadImageForMe(false);
	}

	public interface ImageLoadListener {
		public void loadFail();

		public void loadSuccess();
	}
}
