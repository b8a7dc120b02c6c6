/*
 * Extracts a theme's wallpaper from its APK resources and saves it through
 * LocalThemeUtils.saveThumbnailStream. When the theme's wallpaper_type string is "fixed", the
 * drawable stream is saved as is; otherwise the drawable is decoded, possibly scaled to the
 * screen, and re-encoded as JPEG before saving. Any exception is printed and the task ends without
 * saving.
 */
package com.jalmelio.thememanager.presentation.local.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.jalmelio.thememanager.presentation.common.pojo.ThemePOJO;
import com.jalmelio.thememanager.utils.DeviceUtils;
import com.jalmelio.thememanager.utils.ImageUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

final class WallpaperSetTask implements Runnable {
	final Context context;
	final ThemePOJO theme;

	WallpaperSetTask(Context _context, ThemePOJO _theme) {
		this.context = _context;
		this.theme = _theme;
	}

	@Override
	public void run() {
		int identifier;
		int wallpaperId;
		Resources res;
		try {
			/** 获取系统分辨率的长宽 */
			DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
			res = LocalThemeUtils.loadApkResources(context, theme.filePath);
			identifier = res.getIdentifier("wallpaper_type", "string", theme.packageName);
			wallpaperId = res.getIdentifier("wallpaper", "drawable", theme.packageName);
			String wpType = "";
			// getIdentifier returns 0 when the string is missing, which leaves wpType empty and
			// sends the theme down the decode path.
			if(identifier != -1 && identifier!=0 ){
				wpType = res.getString(identifier);
			}
			if ("fixed".equals(wpType)) {
				InputStream istream = LocalThemeUtils.openThemeImageStream(res, wallpaperId);
				LocalThemeUtils.saveThumbnailStream(context, istream, theme);
			} else {
				/** 读取图片资源信息转成bitmap */
				Bitmap rowWpBitmap = ImageUtils.loadBitmapResource(res, wallpaperId);
				Boolean needPixelScale = false;
				if (rowWpBitmap != null) {
					Bitmap scaledBitmap = null;
					// On a legacy ROM the bitmap is scaled to half the screen width by full
					// height, e.g. 540x1920 on a 1080x1920 screen; otherwise only a landscape
					// bitmap is scaled, and a portrait one keeps its size.
					if (DeviceUtils.isLegacyRom()) {
						/** 屏幕分辨宽度减半处理 */
						scaledBitmap = ImageUtils.scaleBitmap(rowWpBitmap, metrics.widthPixels / 2, metrics.heightPixels);
					} else {
						if (rowWpBitmap.getWidth() > rowWpBitmap.getHeight()) {
							scaledBitmap = ImageUtils.scaleBitmap(rowWpBitmap, metrics.widthPixels, metrics.heightPixels);
						}
					}
					if (scaledBitmap != null) {
						rowWpBitmap = scaledBitmap;
					}
					// Set whenever decoding succeeded, scaled or not; a null bitmap skips saving
					// altogether.
					needPixelScale = true;
				}
				try {
					if (needPixelScale) {
                        /** 把bitmap重新编码成字节流后保存 */
						ByteArrayOutputStream os = new ByteArrayOutputStream();
						// The re-encoded bytes are built in memory at quality 100 and passed on as
						// a stream.
						rowWpBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
						ByteArrayInputStream isWp = new ByteArrayInputStream(os.toByteArray());
						LocalThemeUtils.saveThumbnailStream(context, isWp, theme);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
