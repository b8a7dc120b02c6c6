/*
 * Builds and posts the download notification for a FileEntity, choosing title, text, tap intent
 * and progress from the entity's state and byte counts. showNotify dispatches on the entity's
 * notification type: to showNotification for a progress notification, or to showTicker for a brief
 * ticker that is posted and cancelled at once. Both paths first make sure a low-importance channel
 * exists on Android O and later. They then post under the entity's notification_id cast to int, so
 * repeated calls for one entity replace the same notification. The icon bitmap and small icon id
 * are cached on the instance and shared across calls.
 */
package com.jalmelio.downloader.control;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.jalmelio.downloader.FileEntity;
import com.jalmelio.downloader.IntentActivity;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.util.LogUtils;
import com.jalmelio.downloader.util.OkhttpUtils;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NotificationManager {

    private Context mContext;
    /**
     * Large icon. It is set once from the first entity's icon id, then replaced whenever an
     * entity's iconUrl is downloaded, and kept for later notifications from this instance.
     */
    private Bitmap iconBitmap;

    /**
     * Passed to setWhen, so every progress notification carries a timestamp of zero rather than
     * the current time.
     */
    final long NOTIFICTION_WHEN_FLAG = 0;

    /**
     * Small icon resource id; zero means not yet chosen, which initData and showTicker check
     * before filling it in.
     */
    private int mIconId;

    /**
     * Fills the two cached icons only while they are unset, so the first entity's
     * notification_icon_id decides them and later entities' ids are ignored. An id of 0 falls back
     * to the platform download icons: the in-progress one for the bitmap and the done one for the
     * small icon.
     */
    private void initData(FileEntity entity) {
        if (iconBitmap == null) {
            if (entity.notification_icon_id != 0) {
                iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), entity.notification_icon_id);
            } else {
                iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), android.R.drawable.stat_sys_download);
            }
        }

        if (mIconId == 0) {
            if (entity.notification_icon_id != 0) {
                mIconId = entity.notification_icon_id;
            } else {
                mIconId = android.R.drawable.stat_sys_download_done;
            }
        }

    }

    private static final String CHANNEL_ID = "download_id";

    /**
     * On Android O and later a notification shows only through a channel. Creating a channel with
     * an existing id again is accepted by the platform, so calling this before every post keeps a
     * single channel.
     */
    private void createChannel(String channelID) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "download";
            int importance = android.app.NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(channelID, name, importance);
            android.app.NotificationManager mNotificationManager = (android.app.NotificationManager) mContext.getApplicationContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    public NotificationManager(Context context) {
        this.mContext = context;
    }

    /**
     * Any Error while building or posting is logged and swallowed. Exceptions, apart from those
     * around the icon download, are not caught here and reach the caller.
     */
    public void showNotification(FileEntity entity) {

        try {
            initData(entity);
            createChannel(CHANNEL_ID);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            Intent intent = null;
            String contentText;
            String contentTitle;
            builder.setSmallIcon(mIconId);
            // Built as targetFolder/name.extension, the same path ParamsChecker checks. The file's
            // existence is one way a download counts as complete below.
            File file = new File(entity.targetFolder, entity.name + "." + entity.extension);
            float downsize = 0;
            float totalsize = 0;
            // Sizes are shown in MB with two decimals, and Locale.US keeps a dot as the separator
            // so Float.parseFloat can read the text back. For 1572864 bytes: 1572864/1024/1024 =
            // 1.5, formatted "1.50", parsed to 1.5 and shown as "1.5".
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            downsize = Float.parseFloat(decimalFormat.format(entity.downloadSize / 1024f / 1024f));
            totalsize = Float.parseFloat(decimalFormat.format(entity.totalSize / 1024f / 1024f));

            String yxwcSize = downsize + "";
            String zSize = totalsize + "";

            // A value below 1 gets a leading "0." only when Float's own text lacks it; 0.5 prints
            // as "0.5" and is left alone.
            if (downsize < 1 && !String.valueOf(downsize).contains("0.")) {
                yxwcSize = "0." + downsize;
            }

            if (totalsize < 1 && !String.valueOf(totalsize).contains("0.")) {
                zSize = "0." + totalsize;
            }

            String allSize = "总大小:" + zSize + "MB";
            String updateSize = "已完成:" + yxwcSize + "MB,";
            long totalSize = entity.totalSize;
            long downloadSize = entity.downloadSize;

            // Whichever state branch runs below fills this one intent, which is then wrapped in
            // the PendingIntent. Every branch except the plugin pause targets IntentActivity and
            // adds a tag plus the entity under "data".
            intent = new Intent();
            // The icon is fetched synchronously on the calling thread on every call that has an
            // iconUrl. An exception during the request is swallowed, leaving the previous bitmap.
            if (entity.iconUrl != null) {
                OkHttpClient okHttpClient = new OkHttpClient();
                try {
                    Request request = OkhttpUtils.getRequest(entity.iconUrl, entity.reportMethod, null);
                    Response response = okHttpClient.newCall(request).execute();
                    try {
                        // Closing the response in finally releases the connection even when
                        // decoding throws.
                        InputStream is = response.body().byteStream();
                        iconBitmap = BitmapFactory.decodeStream(is);
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
            // Completion comes from the state, or from a full byte count plus an existing file;
            // with both counts at 0 and the file present, this branch is chosen too. The
            // notification cancels itself on tap and opens IntentActivity tagged
            // "download_complete".
            if (FileState.STATE_SUCCESS.equals(entity.fileState) || (entity.downloadSize == entity.totalSize && file.exists())) {
                contentText = "点击安装";
                contentTitle = entity.notification_title + " 下载完成";
                LogUtils.e("点击安装");
                builder.setAutoCancel(true);
                intent.setClass(mContext, IntentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Bundle extras = new Bundle();
                extras.putString("tag", "download_complete");
                extras.putParcelable("data", entity);
                intent.putExtras(extras);

            } else if (FileState.STATE_FAIL.equals(entity.fileState)) {
                //下载失败
                contentTitle = entity.notification_title + " 下载失败";
                // Plugin downloads get no retry prompt text on failure.
                if (entity.downType != DownType.PLUGIN) {
                    contentText = "点击重新下载";
                } else {
                    contentText = null;
                }
                intent.setClass(mContext, IntentActivity.class);
                Bundle extras = new Bundle();
                extras.putString("tag", "download_fail");
                extras.putParcelable("data", entity);
                intent.putExtras(extras);

            } else if (FileState.STATE_PAUSE.equals(entity.fileState)) {
                //下载暂停
                if (entity.downType != DownType.PLUGIN) {
                    LogUtils.e("通知栏提示暂停");
                    contentTitle = "下载暂停: " + entity.notification_title;
                    contentText = entity.downType != DownType.PLUGIN ? "点击继续下载" : null;
                    intent.setClass(mContext, IntentActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("tag", "download_pause");
                    extras.putParcelable("data", entity);
                    intent.putExtras(extras);
                } else {
                    // A plugin pause gets no title or text, and its intent is given no target.
                    contentText = null;
                    contentTitle = null;
                }

            } else {
                //进行中
                contentTitle = "正在下载: " + entity.notification_title;
                // While in progress, the text joins both sizes, for example completed 1.5MB
                // followed by total 3.0MB. Auto-cancel is off, so a tap does not dismiss it.
                contentText = updateSize + allSize;
                builder.setAutoCancel(false);
                intent.setClass(mContext, IntentActivity.class);
                Bundle extras = new Bundle();
                extras.putString("tag", "download_progress");
                extras.putParcelable("data", entity);
                intent.putExtras(extras);
            }
            // Each request code is the entity's own id, so entities do not share a PendingIntent.
            // FLAG_UPDATE_CURRENT replaces the extras, so a tap always carries the latest entity
            // state.
            // Android 12+ refuses a PendingIntent that doesn't say whether it is mutable.
            PendingIntent contentIntent = PendingIntent.getActivity(mContext, (int) entity.notification_id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
            builder.setContentTitle(contentTitle);
            // Progress is a percentage out of 100: 512 of 2048 bytes gives 512*100/2048 = 25, and
            // the multiply is done in long before dividing.
            builder.setContentText(contentText);
            // total size may still be unknown (0) while the download is starting
            builder.setProgress(100, totalSize > 0 ? (int) (downloadSize * 100 / totalSize) : 0, false);
            builder.setWhen(NOTIFICTION_WHEN_FLAG);
            builder.setLargeIcon(iconBitmap);
            builder.setContentIntent(contentIntent);
            Notification notification = builder.build();
            // Posting under the entity's id replaces any earlier notification for that entity,
            // whatever state it showed.
            NotificationManagerCompat.from(mContext).notify((int) entity.notification_id, notification);
        } catch (Error e) {
            LogUtils.e("e->" + e.toString());
            e.printStackTrace();
        }

    }


    /**
     * Fills the cached icons, then routes by notificationType. PROGRESS shows the full
     * notification, TICKER shows notification_title followed by tickerText, and any other type
     * shows nothing.
     */
    public void showNotify(FileEntity entity, String tickerText) {
        initData(entity);
        switch (entity.notificationType) {
            case PROGRESS:
                showNotification(entity);
                break;
            case TICKER:
                showTicker(entity.notification_title + tickerText, entity);
                break;
            default:
                break;
        }
    }

    /**
     * Posts a notification carrying only the ticker text and cancels it straight away under the
     * same id, which also removes any progress notification already shown for that entity. If no
     * icon is cached yet, the platform download icon is used.
     */
    public void showTicker(String s, FileEntity entity) {
        try {
            if (mIconId == 0) {
                mIconId = android.R.drawable.stat_sys_download;
            }
            createChannel(CHANNEL_ID);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            builder.setTicker(s);
            builder.setSmallIcon(mIconId);
            Notification notification = builder.build();
            NotificationManagerCompat.from(mContext).notify((int) entity.notification_id, notification);
            NotificationManagerCompat.from(mContext).cancel((int) entity.notification_id);

        } catch (Error er) {
            er.printStackTrace();
        }
    }


}
