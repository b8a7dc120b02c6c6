/*
 * Fetches and installs a companion APK. download skips packages already on the device; otherwise
 * it requests the app's metadata and lets DownloadSubscriber pass the reply to downloadOrInstall.
 * That method compares the server's version code with the one read from any APK already in the
 * download directory. It then either enqueues a fresh download or hands the existing file to
 * openApk, which starts the system installer.
 */
package app.theme.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.config.ServerConfig;
import app.theme.api.ApiRequest;
import app.theme.store.AppPrefs;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.DeviceUtils;

import java.io.File;

public class ApkDownloader {

    public ApkDownloader() {
    }


    /**
     * Returns silently when the file is missing; any failure, such as no matching activity or a
     * FileProvider error, is printed and swallowed.
     */
    public static void openApk(Context context, String filepath) {
        try {
            File file = new File(filepath);
            if(!file.exists())
                return;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needed because the context passed in may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing happens for an installed package; the request is asynchronous, so its result arrives
     * later in DownloadSubscriber.
     */
    public void download(Context context, final String packagename, final String url, final String name) {
        boolean installed = DeviceUtils.isPackageInstalled(packagename, context);
        if (!installed) {
            ApiRequest.get(url, DownAppPOJO.class).subscribe(new DownloadSubscriber(this, packagename, context, name));
        }

    }


    /**
     * 下载或者打开apk
     *
     * @param apkName 应用包名
     */
    final void downloadOrInstall(Context context, String apkName, DownAppPOJO item) {

        ApkFileUtils.prepareApkFile(apkName + ".apk");
        // check if exist
        File file = new File(ServerConfig.downloadDir, apkName + ".apk");
        // Stays 0 when no file exists or it cannot be parsed, so any positive server version
        // triggers a download.
        int version_apk = 0;
        if (file.exists()) {
            version_apk = getApkVersionCode(context, file.getAbsolutePath());
        }
        // For example, a stored APK with version 5 is replaced when the server reports 7, but
        // opened as is when it reports 5 or lower.
        if (item.version_code > version_apk) {
            // update
            if (file.exists()) {
                // The older file is removed before the new download is queued.
                file.delete();
            }
            // download
            FileEntity targetIntent = new FileEntity();
            targetIntent.url = item.url;
            targetIntent.extension = "apk";
            targetIntent.downType = com.jalmelio.downloader.entity.DownType.OTHER;
            targetIntent.notificationType = com.jalmelio.downloader.entity.NotificationType.PROGRESS;
            targetIntent.notification_title = item.AppName;
            targetIntent.name = apkName;
            targetIntent.needToast = true;
            targetIntent.autoOpen = true;
            targetIntent.id = ApkFileUtils.prepareApkFile(apkName + ".apk");
            AppPrefs.setLockLastTime(context,System.currentTimeMillis());
            MXDownloadClient.getInstance().download(targetIntent);

        } else {
            // open
            if (file.exists()) {
                try {
                    openApk(context, file.getAbsolutePath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Reads the version code from the archive itself, returning 0 when the package manager cannot
     * parse it or throws.
     */
    public int getApkVersionCode(Context context, String path) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return info.versionCode;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
