/*
 * Decodes the chosen wallpaper, bounded by the screen size, shows it in the detail screen's image
 * view and then schedules a scroll to its middle. When decoding fails or the file is missing, it
 * shows the built-in wallpaper resource instead. It runs on the handler the activity passes in and
 * reuses that handler for the follow-up scroll.
 */
package com.jalmelio.thememanager.presentation.local.mywallpaper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.LinearLayout;

import app.config.DrawableIds;

import com.jalmelio.sdk.imageloader.CacheConfig;
import com.jalmelio.sdk.imageloader.ImageDecoder;
import com.jalmelio.thememanager.utils.DisplayUtils;

class WallpaperDecodeTask implements Runnable {

    final WallPaperDetailActivity activity;
    final String path;
    final Handler handler;

    WallpaperDecodeTask(WallPaperDetailActivity activity, String path, Handler handler) {
        this.activity = activity;
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageDecoder.decodeBitmapFromFile(path, DisplayUtils.getScreenWidth(),
                DisplayUtils.getScreenHeight());
        // The file check also sends the built-in wallpaper, whose path is empty and whose file is
        // null, to the resource branch.
        if(bitmap != null && activity.wallpaperFile != null && activity.wallpaperFile.exists()) {
            double ratio = (double) bitmap.getWidth() / bitmap.getHeight();
            // Tall images get the screen width: 1080x2160 gives a ratio of 0.5, below 0.6, so the
            // view's width becomes the screen width, while a 2160x1920 image (ratio 1.125) keeps
            // its layout width.
            if(ratio < 0.6) {
                android.widget.LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.wallpaperView.getLayoutParams();
                layoutParams.width = DisplayUtils.getScreenWidth();
            }
            activity.wallpaperView.setImageBitmap(bitmap);
            // Posted rather than run directly, so the scroll happens after the image has been set.
            handler.post(new ScrollCenterTask(this));
        }else {
            activity.wallpaperView.setImageUrl(DrawableIds.wallpaper + "", CacheConfig.LoadType.RESOURCE);
        }
    }
}
