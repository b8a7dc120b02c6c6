package com.jalmelio.sdk.imageloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.InputStream;

/**
 * 图片解码：按请求的宽高采样解码文件、资源和主题 apk 里的预览图，以及圆形、圆角处理。
 */
public class ImageDecoder {

	/**
	 * The largest power of two that keeps the decoded image at least the requested size; 1 when a
	 * requested size is unknown (0, before layout).
	 */
	static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			while (options.outWidth / (inSampleSize * 2) >= reqWidth
					&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeResources(Context context, int resId, int reqWidth, int reqHeight) {
		return decodeResources(context.getResources(), resId, reqWidth, reqHeight);
	}

	private static Bitmap decodeResources(Resources res, int resId, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	/**
	 * WebP decodes natively on the Android versions the app runs on.
	 */
	public static Bitmap decodeWebPFromNetStream(InputStream in) {
		return BitmapFactory.decodeStream(in);
	}

	/**
	 * The drawable named name in the installed package pkg; null when there is none.
	 */
	public static Bitmap getInsDrawab(Context context, String pkg, String name, int reqWidth, int reqHeight) {
		try {
			Resources res = context.getPackageManager().getResourcesForApplication(pkg);
			int id = res.getIdentifier(name, "drawable", pkg);
			return id == 0 ? null : decodeResources(res, id, reqWidth, reqHeight);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The drawable named name in the apk file at apkPath, which need not be installed.
	 */
	public static Bitmap getUnsDrawableGrid(Context context, String apkPath, String name, int reqWidth, int reqHeight) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
			if (info == null) {
				return null;
			}
			ApplicationInfo appInfo = info.applicationInfo;
			appInfo.sourceDir = apkPath;
			appInfo.publicSourceDir = apkPath;
			Resources res = pm.getResourcesForApplication(appInfo);
			int id = res.getIdentifier(name, "drawable", info.packageName);
			return id == 0 ? null : decodeResources(res, id, reqWidth, reqHeight);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The largest centred circle of the bitmap.
	 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}

	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
