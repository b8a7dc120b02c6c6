/*
 * Loads bitmaps into RecyclingImageView instances through one lazily created shared loader. The
 * loader checks the memory tier of the shared ImageCache first, and otherwise starts a
 * BitmapWorkerTask on the dual-thread executor. Each pending task is tied to its view by an
 * AsyncDrawable placed on the view that holds the task weakly. A new request for a different url
 * therefore cancels the older task, and a finished task applies its result only if it is still the
 * one recorded on the view. Tasks try the disk tier, then the source picked by the load type, and
 * setPauseWork can hold them before that work starts.
 */
package com.jalmelio.sdk.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jalmelio.sdk.imageloader.utils.AsyncTask;
import com.jalmelio.sdk.imageloader.utils.MxLogUtils;
import com.jalmelio.sdk.imageloader.utils.PhoneUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static ImageLoader mImageLoader;

	/**
	 * Guarded by mPauseWorkLock; while true, tasks block in doInBackground until it is cleared or
	 * the task is cancelled.
	 */
	private boolean mPauseWorkFlag = false;
	private final Object mPauseWorkLock = new Object();

	private ImageCache mCache;

	private ImageLoader() {
		mCache = ImageCache.getInstance();
	}

	/**
	 * Returns true when the view has no pending task, or when its task was for another url (that
	 * task is then cancelled). Returns false when the same url is already loading, so loadImage
	 * does not start a duplicate. Example: view loading "a", request for "b" cancels task "a" and
	 * returns true.
	 */
	private static boolean cancelPotentialWork(String url, ImageView imageView) {
		final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

		if (bitmapWorkerTask != null) {
			final String bitmapUrl = bitmapWorkerTask.mUrl;

			if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
				try {
					bitmapWorkerTask.cancel(true);
				} catch (Exception e) {
					MxLogUtils.e(e);
				}

			} else {
				// The same work is already in progress.
				return false;
			}
		}

		// No task associated with the ImageView, or an existing task was
		// cancelled
		return true;
	}

	/**
	 * Recovers the task from the view's AsyncDrawable. Gives null for a null view, a drawable of
	 * another kind, or a task reference that has been cleared.
	 */
	private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();

			if (drawable instanceof AsyncDrawable) {
				final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
				return asyncDrawable.getBitmapWorkerTask();
			}
		}

		return null;
	}

	public static ImageLoader getInstance() {
		if (mImageLoader == null) {
			synchronized (ImageLoader.class) {
				if (mImageLoader == null) {
					mImageLoader = new ImageLoader();
				}
			}
		}

		return mImageLoader;
	}

	/**
	 * Delegates to the cache; null when no cache is present.
	 */
	FileInputStream getZipInputStream(String url) {
		FileInputStream fis = null;

		if (mCache != null) {
			fis = mCache.getZipInputStream(url);
		}

		return fis;
	}

	/**
	 * Uses the view's current size as the requested decode size for both the memory lookup and the
	 * task. RecyclingImageView defers its first call until after layout so that this size is set.
	 */
	void loadImage(RecyclingImageView imageView, String url, CacheConfig.LoadType loadType,
			CacheConfig.ShowType showType) {

		MxLogUtils.d("loadImage : " + url);
		
		Bitmap bitmap = null;
		imageView.setIsLoading();

		int reqWidth = imageView.getWidth();
		int reqHeight = imageView.getHeight();

		// 内存缓存
		if (mCache != null) {
			bitmap = mCache.getBitmapFromMemCache(url, reqWidth, reqHeight);
		}

		if (bitmap != null) {
			MxLogUtils.d("loadImage getBitmapFromMemCache : " + url);
			imageView.setImageBitmap(bitmap, showType);
			imageView.setLoadSuccess();
		} else if (cancelPotentialWork(url, imageView)
				|| imageView.getIsLoadFail()) {
			MxLogUtils.d("loadImage background : " + url);
			final BitmapWorkerTask task = new BitmapWorkerTask(url, imageView,
					loadType, showType);
			try {
				// The placeholder links the view to this task before it runs. If creating it
				// throws OutOfMemoryError, the view holds no link, so the task's
				// getAttachedImageView finds nothing and the task returns null without loading.
				final AsyncDrawable asyncDrawable = new AsyncDrawable(
						imageView.getResources(), null, task);
				imageView.setImageDrawable(asyncDrawable);
			} catch (OutOfMemoryError e) {
				MxLogUtils.e(e);
			}

			task.executeOnExecutor(AsyncTask.DUAL_THREAD_EXECUTOR);
		} else {
			MxLogUtils.d("loadImage cancel : " + url);
		}
	}

	/**
	 * Captures the url, the types and the requested size at construction. It holds the view only
	 * weakly, so a discarded view is not kept alive by the running task.
	 */
	private class BitmapWorkerTask extends AsyncTask<Void, Void, Bitmap> {
		private Context mContext;
		private String mUrl;
		private CacheConfig.LoadType mLoadType;
		private CacheConfig.ShowType mShowType;
		private final WeakReference<RecyclingImageView> mImageViewReference;

		private int mReqWidth;
		private int mReqHeight;

		BitmapWorkerTask(String url, RecyclingImageView imageView,
				CacheConfig.LoadType loadType, CacheConfig.ShowType showType) {
			mContext = imageView.getContext();
			mImageViewReference = new WeakReference<RecyclingImageView>(
					imageView);
			mUrl = url;
			mLoadType = loadType;
			mShowType = showType;

			mReqWidth = imageView.getWidth();
			mReqHeight = imageView.getHeight();
		}

		/**
		 * Returns the view only while it is still referenced and its AsyncDrawable still points at
		 * this task. It returns null once the view has been handed a newer task, so stale results
		 * never overwrite it.
		 */
		private RecyclingImageView getAttachedImageView() {
			final RecyclingImageView imageView = mImageViewReference.get();
			final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

			if (this == bitmapWorkerTask) {
				return imageView;
			}

			return null;
		}

		private Bitmap loadFromInstalledApk() {
			MxLogUtils.d("load from installed apk : " + mUrl);

			Bitmap bitmap = ImageDecoder.getInsDrawab(mContext, mUrl,
					"jalmelio_preview", mReqWidth, mReqHeight);

			if (mCache != null && bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		private Bitmap loadFromLocal() {
			MxLogUtils.w("load from local : " + mUrl);
			Bitmap bitmap = ImageDecoder.decodeBitmapFromFile(mUrl, mReqWidth,
					mReqHeight);

			if (mCache != null && bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		/**
		 * With the disk cache enabled, the response stream is written to disk and then decoded
		 * back from disk at the requested size. Otherwise the stream is decoded directly, using
		 * the WebP decoder when the content type mentions webp. Connect and read timeouts are
		 * 10000 ms each.
		 */
		private Bitmap loadFromNet() {
			MxLogUtils.d("load from net : " + mUrl);

			Bitmap bitmap = null;
			if (PhoneUtils.getNetworkConnectionStatus(mContext)) {
				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) new URL(mUrl)
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);

					if (mCache != null && mCache.isDiskCacheEnable()) {
						mCache.addStreamToDiskCache(mUrl, conn.getInputStream());
					} else {
						MxLogUtils.w("decode stream from net");

						is = conn.getInputStream();
						if (conn.getContentType().contains("webp")) {
							bitmap = ImageDecoder.decodeWebPFromNetStream(is);
						} else {
							bitmap = BitmapFactory.decodeStream(is);
						}
					}
				} catch (Throwable e) {
					MxLogUtils.e(e);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							MxLogUtils.e(e);
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			// Runs even without a network connection, so an entry stored earlier is still used.
			// When the disk cache is enabled, this read replaces any bitmap decoded above.
			if (mCache != null && mCache.isDiskCacheEnable()) {
				bitmap = mCache.getBitmapFromDiskCache(mUrl, mReqWidth,
						mReqHeight);
			}

			if (bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		/**
		 * Like loadFromNet, but there is no direct-decode path: without the disk cache the
		 * download is discarded and the result is null.
		 */
		private Bitmap loadFromNetZip() {
			MxLogUtils.d("load from net zip : " + mUrl);

			Bitmap bitmap = null;
			if (PhoneUtils.getNetworkConnectionStatus(mContext)) {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(mUrl)
							.openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);

					if (mCache != null && mCache.isDiskCacheEnable()) {
						mCache.addStreamToDiskCache(mUrl, conn.getInputStream());
					} else {
						MxLogUtils.w("decode stream from net");
					}
				} catch (Throwable e) {
					MxLogUtils.e(e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}

			if (mCache != null && mCache.isDiskCacheEnable()) {
				bitmap = mCache.getBitmapFromZipDiskCache(mUrl, mReqWidth,
						mReqHeight);
			}

			if (bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		private Bitmap loadFromResource() {
			MxLogUtils.d("load from resource : " + mUrl);

			// mUrl must hold a resource id in decimal. A non-numeric value makes Integer.valueOf
			// throw, and doInBackground catches that, leaving the result null.
			Bitmap bitmap = ImageDecoder.decodeResources(mContext,
					Integer.valueOf(mUrl), mReqWidth, mReqHeight);

			if (mCache != null && bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		private Bitmap loadFromUninstallApk() {
			MxLogUtils.d("load from uninstalled apk : " + mUrl);

			// Tries three resource names in order; the first non-null bitmap wins.
			Bitmap bitmap = ImageDecoder.getUnsDrawableGrid(mContext, mUrl,
					"jalmelio_preview_thumbnail", mReqWidth, mReqHeight);

			if (bitmap == null) {
				bitmap = ImageDecoder.getUnsDrawableGrid(mContext, mUrl,
						"vlocker_widget_preview", mReqWidth, mReqHeight);
			}

			if (bitmap == null) {
				bitmap = ImageDecoder.getUnsDrawableGrid(mContext, mUrl,
						"jalmelio_preview", mReqWidth, mReqHeight);
			}

			if (mCache != null && bitmap != null) {
				mCache.addBitmapToMemCache(bitmap, mUrl, mReqWidth, mReqHeight);
			}

			return bitmap;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			// Ends at once if the view was collected or was already given a newer task.
			final RecyclingImageView imageView = getAttachedImageView();
			if (imageView == null) {
				return null;
			}

			final Drawable bd = imageView.getBackground();
			if (bd != null) {
				bd.setCallback(null);
			}

			Bitmap bitmap = null;

			// Wait here if work is paused and the task is not cancelled
			synchronized (mPauseWorkLock) {
				while (mPauseWorkFlag && !this.isCancelled()) {
					MxLogUtils.d("load thread pause ...");
					try {
						mPauseWorkLock.wait();
					} catch (InterruptedException e) {
						MxLogUtils.w(e.toString());
					}
				}
			}

			// 磁盘缓存
			if (mCache != null && !this.isCancelled()) {
				// Only NET and NET_ZIP have a disk tier; the other load types go straight to their
				// sources below.
				if (mLoadType == CacheConfig.LoadType.NET) {
					bitmap = mCache.getBitmapFromDiskCache(mUrl, mReqWidth,
							mReqHeight);
				} else if (mLoadType == CacheConfig.LoadType.NET_ZIP) {
					bitmap = mCache.getBitmapFromZipDiskCache(mUrl, mReqWidth,
							mReqHeight);
				}
			}

			// 网络 | 本地
			if (bitmap == null && !this.isCancelled()) {
				// Any Throwable from a source is logged and yields null, which onPostExecute turns
				// into the default image and a fail state.
				try {
					switch (mLoadType) {
					case NET:
						bitmap = loadFromNet();
						break;
					case NET_ZIP:
						bitmap = loadFromNetZip();
						break;
					case LOCAL:
						bitmap = loadFromLocal();
						break;
					case UNINSTALL_APK:
						bitmap = loadFromUninstallApk();
						break;
					case INSTALL_APK:
						bitmap = loadFromInstalledApk();
						break;
					case RESOURCE:
						bitmap = loadFromResource();
						break;
					}
				} catch (Throwable e) {
					MxLogUtils.e(e);
				}
			}

			return bitmap;
		}

		@Override
		protected void onCancelled(Bitmap bitmap) {
			super.onCancelled(bitmap);

			// 任务取消后，立即触发n个加载任务，空余线程立即执行任务
			synchronized (mPauseWorkLock) {
				mPauseWorkLock.notifyAll();
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (isCancelled()) {
				bitmap = null;
			}

			final RecyclingImageView imageView = getAttachedImageView();
			if (imageView != null) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap, mShowType);
					imageView.setLoadSuccess();
				} else {
					imageView.setDefaultImageOrNull();
					imageView.setLoadFail();
				}
			}
		}
	}

	/**
	 * Bitmap-less placeholder that links a view to its task. The weak reference means the drawable
	 * does not keep a finished task alive.
	 */
	private static class AsyncDrawable extends BitmapDrawable {
		private final WeakReference<BitmapWorkerTask> bitmapWorkerTaskReference;

		AsyncDrawable(Resources res, Bitmap bitmap,
				BitmapWorkerTask bitmapWorkerTask) {
			super(res, bitmap);
			bitmapWorkerTaskReference = new WeakReference<BitmapWorkerTask>(
					bitmapWorkerTask);
		}

		BitmapWorkerTask getBitmapWorkerTask() {
			return bitmapWorkerTaskReference.get();
		}
	}

	/**
	 * True makes tasks block before the disk step; false wakes all of them. Tasks already past
	 * that wait are not stopped.
	 */
	public void setPauseWork(boolean pauseWork) {
		MxLogUtils.d("setPauseWork = " + pauseWork);
		synchronized (mPauseWorkLock) {
			mPauseWorkFlag = pauseWork;
			if (!mPauseWorkFlag) {
				mPauseWorkLock.notifyAll();
			}
		}
	}
}
