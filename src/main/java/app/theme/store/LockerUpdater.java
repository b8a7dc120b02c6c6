package app.theme.store;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.config.ServerConfig;
import app.theme.api.ApiRequest;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.thememanager.misc.downapp.pojo.DownAppPOJO;
import com.jalmelio.thememanager.utils.ApkFileUtils;
import com.jalmelio.thememanager.utils.DeviceUtils;

import java.io.File;
import java.util.TimeZone;

public class LockerUpdater {

    public final int secondsPerDay = 24 * 60 * 60;         // 秒
    public final long millisPerDay = secondsPerDay * 1000;  // 亳秒

    /**
     * 检测是否需要更新
     */
    public void checkUpdate(final Context context) {
        boolean result = DeviceUtils.isPackageInstalled("com.vlocker.locker", context);
        if (!result) {
            Long lockerLastTime = AppPrefs.getLockLastTime(context);
            boolean isSameday = isSameDay(System.currentTimeMillis(), lockerLastTime);
            if (!isSameday) {
                String url = "http://app-updates.example/json.php?do=Last&packagename=com.vlocker.locker&target_channel=guanjia";
                ApiRequest.get(url, DownAppPOJO.class)
                        .subscribe(new AppInfoSubscriber(this, context));
            }
        }
    }

    public boolean isSameDay(long thisTime, long lastTime) {
        long diff = thisTime - lastTime;
        if (diff >= millisPerDay || diff <= -millisPerDay)
            return false;
        return getDayIndex(thisTime) - getDayIndex(lastTime) == 0;
    }

    private long getDayIndex(long millis) {
        long gmtOffMil = TimeZone.getDefault().getOffset(millis);   // 获得时区和格林威治时间差距
        return (millis + gmtOffMil) / millisPerDay;
    }


    void downloadLocker(Context context, DownAppPOJO downAppPOJO) {
        ApkFileUtils.getFileId("com.vlocker.locker.apk");
        File file = new File(ServerConfig.downloadDir, "微锁屏" + ".apk");
        int installedAppVersion = 0;
        if (file.exists()) {
            installedAppVersion = getApkVersionCode(context, file.getAbsolutePath());
        }
        if (downAppPOJO.version_code > installedAppVersion) {
            if (file.exists()) {
                file.delete();
            }
            FileEntity down = new FileEntity();
            down.url = downAppPOJO.url;
            down.extension = "apk";
            down.downType = DownType.OTHER;
            down.notificationType = NotificationType.NO;
            down.name = downAppPOJO.AppName;
            down.needToast = false;
            down.autoOpen = false;
            down.id = ApkFileUtils.getFileId("com.vlocker.locker.apk");
            AppPrefs.setLockLastTime(context, System.currentTimeMillis());
            MXDownloadClient.getInstance().download(down);
        }
    }

    public int getApkVersionCode(Context context, String apkPath) {
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            if (pkgInfo != null) {
                return pkgInfo.versionCode;
            } else {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
