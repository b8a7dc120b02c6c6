/*
 * Validates a FileEntity before a download starts and prepares it, returning "success" or a
 * message for the first check that fails. Checks run in order: context, network, entity, id, url
 * and name; then the target folder is created and storage is checked. A per-type step then sets
 * the extension and flags on the entity. If the resulting file already exists, doFileExist reports
 * it as done and a message is returned instead of "success". On success the entity also gets
 * notification_id and createRecordTime from the current time.
 */
package com.jalmelio.downloader.control;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.jalmelio.downloader.Callback;
import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.MXDownloadClient;
import com.jalmelio.downloader.R;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.downloader.util.BroadcastUtil;
import com.jalmelio.downloader.util.LogUtils;
import com.jalmelio.downloader.util.MimeUtils;
import com.jalmelio.downloader.util.SDCardUtils;

import java.io.File;

public class ParamsChecker {

    /**
     * Returns a Callback whose methods all do nothing. It is used when the caller passes none, so
     * doFileExist can still call onData and onSuccess.
     */
    public Callback generateCallback() {
        return new Callback.Stub() {

            @Override
            public void onStart() {


            }

            @Override
            public void onStop() {


            }

            @Override
            public void onPause() {
            }

            @Override
            public void onData(FileEntity info) {
            }

            @Override
            public void onPending() {
            }

            @Override
            public void onProgress(long current, long total) {


            }

            @Override
            public void onFail(String message) {

            }

            @Override
            public void onSuccess() {


            }
        };
    }

    /**
     * 检查参数
     */
    public String checkParams(FileEntity entity, Callback callback, Context context) {
        // Any result other than "success" is an error message. Each failed check returns at once,
        // so the later checks and the entity changes below don't happen.
        String result = "success";
        if (context == null) {
            result = "Context为空，请确认是否在application中调用了init()方法";
            return result;
        }

        if (!NetworkUtils2.isConnected(context)) {
            result = "网络不可用";
            return result;
        }

        if (entity == null) {
            result = "下载信息为空";
            return result;
        }

        if (TextUtils.isEmpty(entity.id)) {
            result = "文件ID为空!";
            return result;
        }

        if (TextUtils.isEmpty(entity.url)) {
            result = "下载链接为空!";
            return result;
        }

        if (TextUtils.isEmpty(entity.name)) {
            result = "文件名为空!";
            return result;
        }

        // The replacement lives only in this method; it is used if doFileExist runs for an
        // existing file.
        if (callback == null) {
            callback = generateCallback();
        }

        LogUtils.i("callback->" + callback);


        // targetFolder must be non-null and have a parent path, or these calls throw. The parent
        // is created first, then the folder itself.
        File fileFolder = new File(entity.targetFolder);
        if (!fileFolder.getParentFile().exists()) {
            fileFolder.getParentFile().mkdirs();
        }

        if (!fileFolder.exists()) {
            fileFolder.mkdirs();
        }

        // Fails when SDCardUtils reports less than 5.
        long SDCardFree = SDCardUtils.getSDCardAllSize();
        if (SDCardFree < 5) {
            result = "sd卡空间不足";
            return result;
        }

        // downType must be non-null, since switching on a null enum throws. Every per-type check
        // returns "success", so result stays unchanged; the step matters because it sets the
        // extension that the file check below uses.
        switch (entity.downType) {
            case AD:
                result = checkAd(entity);
                break;
            case THEME:
                result = checkTheme(entity);
                break;
            case PLUGIN:
                result = checkPlugin(entity);
                break;
            case AD_BROADCAST:
                result = checkADBroadcast(entity);
                break;
            case OTHER:
                result = checkOther();
                break;
        }


        //后缀名为空的 不再添加
        if (!TextUtils.isEmpty(entity.name) && !TextUtils.isEmpty(entity.extension)) {

            // An empty extension skips this check. The path is targetFolder/name.extension, the
            // same one NotificationManager builds.
            LogUtils.e("后缀名存在，创建并查看文件是否存在");
            File targetFile = new File(entity.targetFolder, entity.name + "." + entity.extension);
            if (targetFile.exists()) {
                doFileExist(entity, callback, targetFile);
                return "文件已存在";
            }
        }

        // Only progress and ticker notifications get an id. It is the current time in
        // milliseconds, which NotificationManager casts to int, keeping the low 32 bits.
        if (NotificationType.PROGRESS.equals(entity.notificationType) || NotificationType.TICKER.equals(entity.notificationType)) {
            entity.notification_id = System.currentTimeMillis();
        }

        entity.createRecordTime = System.currentTimeMillis();
        return result;
    }

    /**
     * Marks the entity done without downloading. AD_BROADCAST entities are reported by broadcast;
     * all others go through the callback, onData before onSuccess. extension must be non-null
     * here.
     */
    public void doFileExist(FileEntity entity, Callback callback, File targetFile) {
        //文件已下载
        entity.fileState = FileState.STATE_SUCCESS;
        // On Android N and later the installer gets a FileProvider content Uri with read
        // permission granted; before that it gets a plain file Uri.
        if (entity.autoOpen && entity.extension.equals("apk")) {

            Intent install = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri apkUri = FileProvider.getUriForFile(MXDownloadClient.mContext, MXDownloadClient.mContext.getPackageName() + ".fileprovider", targetFile);
                    LogUtils.i("contentUri:" + apkUri.toString());
                    install.setDataAndType(apkUri, MimeUtils.guessMimeTypeFromExtension(entity.extension));
            } else {
                install.setDataAndType(Uri.fromFile(targetFile), MimeUtils.guessMimeTypeFromExtension(entity.extension));
            }
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MXDownloadClient.mContext.startActivity(install);

        }
        if (entity.downType == DownType.AD_BROADCAST) {
            BroadcastUtil.sendFileBroadcast(MXDownloadClient.mContext, null, entity);
        } else {
            try {
                callback.onData(entity);
                callback.onSuccess();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private String checkOther() {
        String result = "success";

        return result;
    }

    private String checkTheme(FileEntity entity) {
        String result = "success";
        // Themes, ads and broadcast ads fall back to the library's notification icon when the
        // caller set none.
        if (entity.notification_icon_id == 0) {
            entity.notification_icon_id = R.mipmap.jalmelio_notification_icon;
        }
        // Theme files always use the "mx" extension and are neither opened nor toasted. retryUrl
        // is url with "&incr=2" appended.
        entity.extension = "mx";
        entity.retryUrl = entity.url + "&incr=2";
        entity.autoOpen = false;
        entity.needToast = false;
        return result;
    }

    private String checkPlugin(FileEntity entity) {
        String result = "success";

        // Plugins are saved as apk and never opened automatically, so doFileExist starts no
        // install for them.
        entity.extension = "apk";
        entity.autoOpen = false;
        entity.needToast = false;
        return result;
    }

    private String checkAd(FileEntity entity) {
        String result = "success";
        // For ads, autoOpen is left as the caller set it, unlike the other types.
        entity.extension = "apk";
        entity.needToast = true;
        if (entity.notification_icon_id == 0) {
            entity.notification_icon_id = R.mipmap.jalmelio_notification_icon;
        }
        return result;
    }

    private String checkADBroadcast(FileEntity entity) {
        String result = "success";
        if (entity.notification_icon_id == 0) {
            entity.notification_icon_id = R.mipmap.jalmelio_notification_icon;
        }
        entity.extension = "apk";
        // Broadcast ads always open on completion and are reported by broadcast rather than by
        // callback.
        entity.autoOpen = true;
        entity.needToast = true;
        return result;
    }

}
