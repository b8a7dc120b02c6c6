/*
 * Shows dialogs that offer to download or install an app, and starts the APK download. Both dialog
 * paths build a FontDialog through createDialog. Its right button gets an InstallClickListener,
 * which either installs an existing APK file or calls startDownload. adjustDialogSize then builds,
 * shows and resizes the dialog, and startDownload hands a FileEntity to the download client with a
 * DownloadCallback for toasts.
 */
package app.download;

import com.jalmelio.thememanager.utils.DisplayUtils;
import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.WindowManager;

import app.config.ServerConfig;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;
import com.jalmelio.thememanager.presentation.font.view.FontDialog;
import com.jalmelio.thememanager.utils.ApkFileUtils;

import java.io.File;

public class DownAppHelper {

    public static void showUpdateDialog(Context context, DownAppPOJO pojo) {
        // Overwrites AppName with this app's package name, which then becomes the notification
        // title and the file name prefix.
        pojo.AppName = context.getPackageName();
        // No APK file is passed, so the right button always starts a download here.
        FontDialog.Builder builder = createDialog(context, pojo, null);
        builder.setTitle("发现新版本: V" + pojo.version_name);
        builder.setMessage(pojo.notification);
        // Either force flag makes the dialog non-cancelable, but only isMandatoryUpdate also drops
        // the cancel button.
        builder.setCancelable(!(pojo.isMandatoryUpdate() || pojo.isUncancelableUpdate()));
        if(!pojo.isMandatoryUpdate()) {
            builder.setLeftButton("取消", null);
        }
        adjustDialogSize(context, builder);
    }

    static void startDownload(Context context, DownAppPOJO pojo) {
        FileEntity entity = new FileEntity();
        entity.url = pojo.url;
        entity.extension = "apk";
        entity.downType = DownType.AD;
        entity.notificationType = NotificationType.PROGRESS;
        entity.autoOpen = true;
        entity.needToast = true;
        entity.notification_title = pojo.AppName;
        // One specific app name is special-cased: its file is named after the app alone, and its
        // id comes from a fixed file name rather than the URL.
        if ("微锁屏".equals(entity.notification_title)) {  // 微锁屏下载
            entity.name = pojo.AppName;
            entity.id = ApkFileUtils.generateId("com.vlocker.locker.apk");
        } else {
            // Other apps are named AppName_versionCode, with the id generated from the download
            // URL.
            entity.name = pojo.AppName + "_" + pojo.version_code; // 名称
            entity.id = ApkFileUtils.generateId(pojo.url);
        }
        try {
            MXDownloadClient.getInstance().download(entity, new DownloadCallback(context, pojo));
        } catch (RemoteException ex) {
            ex.printStackTrace();
        }
    }

    public static void showInstallDialog(Context context, DownAppPOJO pojo, String title) {
        File apkFile = null;
        // Only the special-cased app has a known local APK path; for any other name apkFile stays
        // null and the dialog offers a download.
        if ("微锁屏".equals(pojo.AppName)) {
            apkFile = new File(ServerConfig.downloadDir, "微锁屏.apk");
            if(!apkFile.getParentFile().exists()) {
                apkFile.getParentFile().mkdirs();
            }
        }
        // A caller-supplied title takes precedence; otherwise the text depends on whether the
        // local APK already exists.
        if (TextUtils.isEmpty(title)) {
            if (apkFile != null && apkFile.exists()) {
                title = "应用该功能需要安装" + pojo.AppName + ",是否安装？";
            } else {
                title = "应用该功能需要下载" + pojo.AppName + ",是否下载？";
            }
        }
        final FontDialog.Builder builder = createDialog(context, pojo, apkFile);
        builder.setMessage(title);
        builder.setLeftButton("取消", null);
        builder.setCancelable(false);
        adjustDialogSize(context, builder);
    }

    private static FontDialog.Builder createDialog(Context context, DownAppPOJO pojo, File apkFile) {
        final FontDialog.Builder builder = new FontDialog.Builder(context);
        final boolean hasInstalled = null != apkFile && apkFile.exists();
        builder.setRightButton(hasInstalled ? "立刻安装" : "立刻下载",
                new InstallClickListener(hasInstalled, context, apkFile, pojo));
        return builder;
    }

    private static void adjustDialogSize(Context context, FontDialog.Builder builder) {
        // After showing, the width is set to 90 percent of the screen and the height is capped at
        // 80 percent; on a 1080 by 2000 screen that gives width 972 and height at most 1600.
        final Dialog mDialog = builder.build();
        mDialog.show();
        WindowManager.LayoutParams mParams = mDialog.getWindow().getAttributes();
        mParams.width = (int) (DisplayUtils.getScreenWidth(context) * 0.9);
        mParams.height = (int) (mParams.height < DisplayUtils.getScreenHeight(context) * 0.8 ? mParams.height
                : DisplayUtils.getScreenHeight(context) * 0.8);
        mDialog.getWindow().setAttributes(mParams);
    }
}
