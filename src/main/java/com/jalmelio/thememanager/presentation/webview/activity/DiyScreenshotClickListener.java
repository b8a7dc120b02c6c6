/*
 * Copies the area inside the crop highlight out of the activity's cropped bitmap into a new
 * bitmap, resets the crop view, saves the copy under the DIY name and reloads it. Icon names then
 * switch to panel 2, and any other name refreshes the gallery.
 */
package com.jalmelio.thememanager.presentation.webview.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class DiyScreenshotClickListener implements View.OnClickListener {
	final DiyThemeActivity activity;

	DiyScreenshotClickListener(DiyThemeActivity diythemeactivity) {
		super();
		activity = diythemeactivity;
	}

	@Override
	public void onClick(View view) {
		try {
			// With no highlight there is no crop area, so the click does nothing.
			if (activity.highlightView == null) {
				return;
			}

			Rect rect = activity.highlightView.getCropRect();
			int width = rect.width();
			int height = rect.height();
			Bitmap bitmap;
			try {
				bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

			} catch (OutOfMemoryError ex) {
				// If a bitmap of the crop size can't be allocated, the click is abandoned
				// silently.
				return;
			}

			Canvas canvas = new Canvas(bitmap);
			Rect destRect = new Rect(0, 0, width, height);
			canvas.drawBitmap(activity.croppedBitmap, rect, destRect, null);

			activity.cropView.clear();

			// The source is recycled only after it has been drawn into the new bitmap, because a
			// recycled bitmap can no longer be drawn.
			activity.croppedBitmap.recycle();
			activity.croppedBitmap = null;
			activity.cropView.center(true, true);
			activity.cropView.highlights.clear();

			activity.saveBitmap(bitmap, activity.saveDir, activity.diyName);

			activity.loadImageFile(activity.jsBridge.diyName);

			if ((activity.diyName.equals("icon.jpg")) || (activity.diyName.equals("icon.png"))) {
				activity.keepPosition = true;
				activity.switchPanel(2);
			} else {
				activity.refreshGallery();
			}
		} catch (Exception e) {
			Log.e("DiyScreenshotClick", "Cropping or saving the image failed", e);
			Toast.makeText(activity, "获取图片异常，请重试", Toast.LENGTH_SHORT).show();
		}
	}
}
