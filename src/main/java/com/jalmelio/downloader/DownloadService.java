package com.jalmelio.downloader;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.jalmelio.downloader.control.NotificationManager;
import com.jalmelio.downloader.control.ParamsChecker;
import com.jalmelio.downloader.db.FileEntityDao;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.entity.NotificationType;
import com.jalmelio.downloader.util.BroadcastUtil;
import com.jalmelio.downloader.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the downloads that MXDownloadClient hands over: up to three at a time, each into
 * "name.extension.tmp" in its target folder, resumed with a Range request after a pause, and renamed
 * when complete. Every state change is saved to the record table, shown as set by the entity's
 * notification type, and reported to the task's Callback on the main thread.
 */
public class DownloadService extends Service {

    private final Map<String, FileEntity> mEntities = new ConcurrentHashMap<>();
    private final Map<String, Callback> mCallbacks = new ConcurrentHashMap<>();
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FileEntityDao mDao;
    private NotificationManager mNotificationManager;

    private final IService.Stub mBinder = new IService.Stub() {
        @Override
        public void download(FileEntity entity, Callback callback) {
            mEntities.put(entity.id, entity);
            if (callback != null) {
                mCallbacks.put(entity.id, callback);
            }
            enqueue(entity);
        }

        @Override
        public String pauseDownload(String id) {
            FileEntity entity = mEntities.get(id);
            if (entity == null) {
                return "任务不存在";
            }
            if (entity.fileState == FileState.STATE_PENDING || entity.fileState == FileState.STATE_DOWNLOADING) {
                changeState(entity, FileState.STATE_PAUSE, null);
            }
            return "success";
        }

        @Override
        public String cancelDownload(String id) {
            FileEntity entity = find(id);
            if (entity == null) {
                return "任务不存在";
            }
            changeState(entity, FileState.STATE_CANCEL, null);
            new File(entity.targetFolder, entity.name + "." + entity.extension + ".tmp").delete();
            mEntities.remove(id);
            mCallbacks.remove(id);
            return "success";
        }

        @Override
        public String resumeDownload(String id, Callback callback) {
            FileEntity entity = find(id);
            if (entity == null) {
                return "任务不存在";
            }
            if (callback != null) {
                mCallbacks.put(id, callback);
            }
            if (entity.fileState != FileState.STATE_PENDING && entity.fileState != FileState.STATE_DOWNLOADING) {
                enqueue(entity);
            }
            return "success";
        }

        @Override
        public String updateCallback(String id, Callback callback) {
            if (find(id) == null) {
                return "任务不存在";
            }
            mCallbacks.put(id, callback);
            return "success";
        }

        @Override
        public void pauseAllTask() {
            for (String id : new ArrayList<>(mEntities.keySet())) {
                pauseDownload(id);
            }
        }

        @Override
        public void resumeAllTask() {
            for (FileEntity entity : new ArrayList<>(mEntities.values())) {
                if (entity.fileState == FileState.STATE_PAUSE) {
                    enqueue(entity);
                }
            }
        }

        @Override
        public FileEntity queryById(String id) {
            return find(id);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mDao = new FileEntityDao(this);
        mNotificationManager = new NotificationManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdownNow();
        super.onDestroy();
    }

    /**
     * A task of this run, else the saved record (a paused task of an earlier run), which then
     * becomes a task of this run.
     */
    private FileEntity find(String id) {
        FileEntity entity = mEntities.get(id);
        if (entity == null) {
            entity = mDao.queryById(id);
            if (entity != null) {
                mEntities.put(id, entity);
            }
        }
        return entity;
    }

    private void enqueue(final FileEntity entity) {
        changeState(entity, FileState.STATE_PENDING, null);
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // A worker stopped by a pause ends before the resumed one starts.
                synchronized (entity) {
                    runTask(entity);
                }
            }
        });
    }

    private void runTask(FileEntity entity) {
        // A pause or cancel that came while the task waited in the queue wins.
        if (entity.fileState != FileState.STATE_PENDING) {
            return;
        }
        changeState(entity, FileState.STATE_DOWNLOADING, null);
        File target = new File(entity.targetFolder, entity.name + "." + entity.extension);
        File temp = new File(target.getPath() + ".tmp");
        String error;
        try {
            error = fetch(entity, entity.url, temp);
        } catch (IOException e) {
            error = e.toString();
        }
        // One more try from the retry address that ParamsChecker set for themes.
        if (error != null && entity.retryUrl != null && entity.fileState == FileState.STATE_DOWNLOADING) {
            LogUtils.e("retry " + entity.retryUrl + " after " + error);
            try {
                error = fetch(entity, entity.retryUrl, temp);
            } catch (IOException e) {
                error = e.toString();
            }
        }
        if (entity.fileState != FileState.STATE_DOWNLOADING) {
            return;
        }
        if (error == null && (target.exists() && !target.delete() || !temp.renameTo(target))) {
            error = "重命名文件失败";
        }
        if (error != null) {
            changeState(entity, FileState.STATE_FAIL, error);
            return;
        }
        entity.downloadSize = target.length();
        entity.totalSize = target.length();
        changeState(entity, FileState.STATE_SUCCESS, null);
        final Callback callback = mCallbacks.remove(entity.id);
        mEntities.remove(entity.id);
        final FileEntity done = entity;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Opens an APK when asked, broadcasts AD_BROADCAST results, else reports onData and
                // onSuccess: what a download that is already on disk gets.
                ParamsChecker checker = new ParamsChecker();
                checker.doFileExist(done, callback != null ? callback : checker.generateCallback(), target);
                if (done.needToast) {
                    Toast.makeText(DownloadService.this, done.notification_title + " 下载完成", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Appends to the temp file from its length on (HTTP 206), or starts it again when the server
     * sends the whole file (200). Returns null when all bytes arrived or the task was stopped, else
     * the failure.
     */
    private String fetch(FileEntity entity, String url, File temp) throws IOException {
        File folder = temp.getParentFile();
        if (!folder.exists() && !folder.mkdirs()) {
            return "创建目录失败";
        }
        long start = temp.exists() ? temp.length() : 0;
        Request.Builder builder = new Request.Builder().url(url);
        if (start > 0) {
            builder.addHeader("Range", "bytes=" + start + "-");
        }
        Response response = mClient.newCall(builder.build()).execute();
        ResponseBody body = response.body();
        try {
            if (!response.isSuccessful()) {
                return "HTTP " + response.code();
            }
            if (response.code() != 206) {
                start = 0;
            }
            long length = body.contentLength();
            entity.totalSize = length < 0 ? 0 : start + length;
            entity.downloadSize = start;
            RandomAccessFile out = new RandomAccessFile(temp, "rw");
            try {
                out.setLength(start);
                out.seek(start);
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8 * 1024];
                long reported = System.currentTimeMillis();
                int read;
                while (entity.fileState == FileState.STATE_DOWNLOADING && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    entity.downloadSize += read;
                    if (System.currentTimeMillis() - reported >= 1000) {
                        reported = System.currentTimeMillis();
                        progress(entity);
                    }
                }
            } finally {
                out.close();
            }
            if (entity.fileState == FileState.STATE_DOWNLOADING) {
                if (entity.totalSize == 0) {
                    entity.totalSize = entity.downloadSize;
                }
                if (entity.downloadSize < entity.totalSize) {
                    return "下载不完整";
                }
                progress(entity);
            }
            return null;
        } finally {
            body.close();
        }
    }

    private void progress(final FileEntity entity) {
        final long current = entity.downloadSize;
        final long total = entity.totalSize;
        if (entity.notificationType == NotificationType.PROGRESS) {
            mNotificationManager.showNotification(entity);
        }
        final Callback callback = mCallbacks.get(entity.id);
        if (callback == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onProgress(current, total);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Saves the new state, shows it, and reports it: onPending/onStart/onPause/onStop/onFail. A
     * failure of an AD_BROADCAST task goes out by broadcast instead.
     */
    private void changeState(final FileEntity entity, final FileState state, final String message) {
        entity.fileState = state;
        mDao.updateRecord(entity);
        if (state == FileState.STATE_CANCEL) {
            android.support.v4.app.NotificationManagerCompat.from(this).cancel((int) entity.notification_id);
        } else if (entity.notificationType == NotificationType.PROGRESS || state == FileState.STATE_DOWNLOADING
                || state == FileState.STATE_SUCCESS || state == FileState.STATE_FAIL) {
            // A ticker shows only the start and the end.
            mNotificationManager.showNotify(entity, state == FileState.STATE_SUCCESS ? " 下载完成"
                    : state == FileState.STATE_FAIL ? " 下载失败" : " 开始下载");
        }
        final Callback callback = mCallbacks.get(entity.id);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == FileState.STATE_FAIL && entity.downType == DownType.AD_BROADCAST) {
                    BroadcastUtil.sendFileBroadcast(DownloadService.this, message, entity);
                    return;
                }
                if (callback == null) {
                    return;
                }
                try {
                    switch (state) {
                        case STATE_PENDING:
                            callback.onPending();
                            break;
                        case STATE_DOWNLOADING:
                            callback.onStart();
                            break;
                        case STATE_PAUSE:
                            callback.onPause();
                            break;
                        case STATE_CANCEL:
                            callback.onStop();
                            break;
                        case STATE_FAIL:
                            callback.onFail(message);
                            break;
                        default:
                            break;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
