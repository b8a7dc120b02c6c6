/*
 * Handles the right-hand dialog button built by DownAppHelper. When the local APK exists, it logs
 * an install event and installs that file; otherwise it logs a download event and starts the
 * download. The installed flag is fixed when the dialog is built, so a file that appears or
 * disappears afterwards does not change the action.
 */
package app.download;

import android.content.Context;
import android.content.DialogInterface;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;
import com.jalmelio.thememanager.utils.AppInstallChecker;

import java.io.File;

final class InstallClickListener implements DialogInterface.OnClickListener {

    final boolean installed;
    final Context context;
    final File apkFile;
    final DownAppPOJO pojo;

    InstallClickListener(boolean installed, Context context, File apkFile, DownAppPOJO pojo) {
        this.installed = installed;
        this.context = context;
        this.apkFile = apkFile;
        this.pojo = pojo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (installed) {
            MxStatisticsAgent.onEvent("TM_DetailPage_ClickInstallLocker_ZHJ");
            AppInstallChecker.installApk(context, apkFile);
        } else {
            MxStatisticsAgent.onEvent("TM_DetailPage_ClickDownloadLocker_ZHJ");
            DownAppHelper.startDownload(context, pojo);
        }
    }
}
