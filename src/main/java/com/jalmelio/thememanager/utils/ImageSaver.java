/*
 * Downloads a remote image into the app's media folder and adds it to the system gallery.
 * saveImage normalizes the extension, builds a FileEntity and hands it to the download client with
 * a SaveImageCallback, while a DelayedSaveTask thread gives a second route to saveToGallery after
 * four seconds. Two static flags are shared with those classes: downloading blocks a new download
 * once data is arriving, and downloadFailed stops the delayed save.
 */
package com.jalmelio.thememanager.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.config.ServerConfig;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.sdk.imageloader.ImageCache;

import java.io.File;
import java.io.FileNotFoundException;

/**
 *
 * 保存图片
 */
public class ImageSaver {

    public static final String MIME_TYPES[][] = { { ".bmp", "image/bmp" },
            { ".gif", "image/gif" }, { ".jpeg", "image/jpeg" },
            { ".jpg", "image/jpeg" }, { ".png", "image/png" } };
    static boolean downloadFailed      = false;
    static boolean downloading         = false;

    static void saveToGallery(Activity activity, FileEntity entity) {
        downloading = false;
        // This rebuilds the same file name that saveImage gave the download: the disk hash of the
        // URL plus the extension.
        File imageFile = new File(ServerConfig.mokaDir, ImageCache.hashKeyForDisk(entity.url)
                + "." + entity.extension);
        try {
            // insertImage copies the file into the system gallery with entity.name as its title. A
            // missing file only prints a stack trace, and the scan and the success toast still
            // follow.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                    imageFile.getAbsolutePath(),
                    entity.name,
                    null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        scanMediaFile(imageFile, activity);
        // The toast is posted to the UI thread because this method can also run on the
        // DelayedSaveTask thread.
        activity.runOnUiThread(new SaveSuccessNotifier(entity, activity));
    }

    public static synchronized void saveImage(String url, Activity activity,
            String ext) {
        try {
            downloadFailed = false;
            // Any other extension, including null or empty, becomes jpeg. For example, "webp" is
            // saved as <hash>.jpeg.
            if (TextUtils.isEmpty(ext)) {
                ext = "jpeg";
            } else if (!"gif".equals(ext) && !"jpeg".equals(ext) && !"jpg".equals(ext)
                    && !"png".equals(ext))
                ext = "jpeg";
            if ((!StorageUtils.isSdCardAvailable())) {
                Toast.makeText(activity, "SD卡不可用，保存失败",
                        Toast.LENGTH_SHORT).show();
                return;
            }

            File dir = new File(ServerConfig.mokaDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            final File imgFile = new File(ServerConfig.mokaDir,
                    ImageCache.hashKeyForDisk(url) + "." + ext);
            // This removes an earlier copy for the same URL and extension before a new download is
            // requested.
            if (imgFile.exists()) {
                imgFile.delete();
            }
            FileEntity entity = new FileEntity();
            entity.id = ApkFileUtils.getIdForUrl(url);
            entity.url = url;
            entity.notificationType = NotificationType.NO;
            entity.downType = DownType.PHOTO;
            entity.targetFolder = ServerConfig.mokaDir;
            entity.name = ImageCache.hashKeyForDisk(url);
            entity.extension = ext;
            entity.autoOpen = false;
            entity.needToast = false;

            // While an earlier download has reported data, a second call only resets
            // downloadFailed and starts nothing.
            if (!downloading) {
                Toast.makeText(activity, "保存图片中...",
                        Toast.LENGTH_SHORT).show();
                MXDownloadClient.getInstance().download(entity, new SaveImageCallback(activity));
                new Thread(new DelayedSaveTask(activity, entity)).start();
            }
        } catch (Exception e) {
            // Setting the flag here also stops any DelayedSaveTask that is already waiting.
            downloadFailed = true;
            e.printStackTrace();
            Toast.makeText(activity, "SD卡不可用，保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    public static void scanMediaFile(File file, Context context) {
        Log.e("devtag", "scanPhotos= 111=======file="
                + file);
        Intent scanMediaIntent = new Intent();

        Uri contentUri;
        // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to index this one file so that
        // gallery apps list it.
        scanMediaIntent
                .setAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            scanMediaIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        contentUri = Uri.fromFile(file);
        scanMediaIntent.setData(contentUri);
        context.sendBroadcast(scanMediaIntent);
    }
}
