package com.jalmelio.thememanager.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        return DeviceUtils.isPackageInstalled(packageName, context);
    }

    /**
     * The intent of an app's settings uri, or null when that app can't handle it.
     */
    public static Intent resolveSettingsIntent(Context context, String packageName, String uri) {
        return IntentUtils.buildIntent(context, packageName, uri);
    }

    /**
     * Opens the system installer for the apk. From Android N on the file is handed over through
     * the FileProvider "<package>.fileprovider".
     */
    public static void installApk(Context context, File apkFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(install);
    }
}
