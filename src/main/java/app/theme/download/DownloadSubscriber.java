/*
 * Receives the app metadata requested by ApkDownloader.download. A reply gets the display name
 * copied in and goes on to downloadOrInstall. A failed request falls back to opening a previously
 * downloaded APK or, if none exists, toasting the error message.
 */
package app.theme.download;

import android.content.Context;
import android.widget.Toast;

import app.config.ServerConfig;

import rx.Subscriber;

import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;

import java.io.File;

class DownloadSubscriber extends Subscriber<DownAppPOJO> {
    final ApkDownloader apkDownloader;
    final String apkName;
    final Context context;
    final String appName;

    DownloadSubscriber(ApkDownloader apkDownloader, String apkName, Context context, String appName) {
        super();
        this.apkDownloader = apkDownloader;
        this.apkName = apkName;
        this.context = context;
        this.appName = appName;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A failed lookup still lets an earlier download be installed without the server.
        String filepath = ServerConfig.downloadDir + apkName + ".apk";
        File file = new File(filepath);
        if (!file.exists()) {
            Toast.makeText(context, "error:" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            ApkDownloader.openApk(context, filepath);

        }
    }

    @Override
    public void onNext(DownAppPOJO downAppPOJO) {
        // The name passed in overrides whatever the server sent and becomes the notification
        // title.
        downAppPOJO.AppName = appName;
        apkDownloader.downloadOrInstall(context, apkName, downAppPOJO);
    }

}
