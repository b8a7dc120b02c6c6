/*
 * Entry point to the download library: init stores the context, creates the parameter checker, the
 * database helper and the pending queue, and later calls go either straight to the bound
 * DownloadService or, while it is unbound, start and bind it and defer the work. Each public
 * request records its kind in mMsgType and its id in mFileId before binding, and
 * onServiceConnected posts that kind to a main-looper Handler that replays it. Downloads made
 * while unbound are held in a static queue of DownTask objects and drained by checkAndDoDownload,
 * which validates each entity through startDownload. Query and removal methods read the local
 * FileEntityDao directly, so init must run before any other call.
 */
package com.jalmelio.downloader;

import com.jalmelio.thememanager.utils.NetworkUtils2;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalmelio.downloader.control.ParamsChecker;
import com.jalmelio.downloader.db.FileEntityDao;
import com.jalmelio.downloader.entity.DownTask;
import com.jalmelio.downloader.entity.DownType;
import com.jalmelio.downloader.entity.FileState;
import com.jalmelio.downloader.util.BroadcastUtil;
import com.jalmelio.downloader.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 整个库的入口类
 */
public class MXDownloadClient {
    /**
     * Only the most recent request made while the service is unbound is remembered, together with
     * mFileId, and it is replayed once the binding completes, after the queued downloads start.
     * Each public call overwrites it, so an earlier pending pause or cancel is lost.
     */
    private int mMsgType = 1001;
    private static final String TAG = "ZGP";
    /**
     * Set only by init and used for network checks, binding and broadcasts, so every call before
     * init works with a null context.
     */
    public static Context mContext;
    /**
     * Local database access used by queryAllTask, queryByPkgName and removeTaskByDownType without
     * going through the service.
     */
    private static FileEntityDao mEntityDao;
    /**
     * Downloads requested while the service is unbound; init replaces it with a new empty list, so
     * calling init again drops anything still queued.
     */
    private static ArrayList<DownTask> mTaskList;
    private static ParamsChecker mParamsChecker;
    private static MXDownloadClient mInstance;
    private String mFileId;
    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every public method
     * tests it to choose between a direct remote call and bind-then-replay.
     */
    public static IService mService;


    /**
     * The replay is posted to mHandler rather than run here, so it goes through the same
     * main-looper path and null check as any other deferred request.
     */
    public ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            LogUtils.e("onServiceConnected");
            mService = IService.Stub.asInterface(iBinder);
            if (mService != null) {
                LogUtils.e("连上以后mService->" + mService);
                Message message = Message.obtain();
                message.what = mMsgType;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.e("onServiceDisconnected");
            // With mService null again, the next public call goes through initService and rebinds.
            mService = null;
        }
    };

    /**
     * Queued tasks are started front to back, then the entity argument. A task is removed only
     * after startDownload returns. If a RemoteException occurs, the loop exits and that task stays
     * at the head of the queue.
     */
    private void checkAndDoDownload(FileEntity entity, Callback callback) {
        try {
            if (mTaskList != null && mTaskList.size() > 0) {
                // Always reads index 0 because each started task is removed before the next pass;
                // an empty queue skips straight to the entity argument.
                while (mTaskList.size() > 0) {
                    startDownload(mTaskList.get(0).getEntity(), mTaskList.get(0).getCallback());
                    mTaskList.remove(0);
                }
            }
            if (entity != null) {
                startDownload(entity, callback);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy double-checked creation; init also calls it, so the instance normally exists before
     * callers use it.
     */
    public static MXDownloadClient getInstance() {
        if (mInstance == null) {
            synchronized (MXDownloadClient.class) {
                if (mInstance == null)
                    mInstance = new MXDownloadClient();
            }
        }
        return mInstance;
    }

    public static void init(Context context) {
        init(context, true);
    }

    private void initService() {
        // startService runs before bindService so the service keeps running on its own, not only
        // while this binding lasts.
        Intent intent = new Intent(mContext, DownloadService.class);
        mContext.startService(intent);
        // Each call while a bind is still pending calls bindService again; the replay uses
        // whatever mMsgType holds when the connection arrives.
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 检测任务是否已经存在列表中
     *
     * @param id 任务ID
     * @return true：已经存在，不添加
     * false：不存在，添加
     */
    private boolean isTaskExist(String id) {
        // A null id throws inside the try and is caught, so it is reported as not existing and the
        // task gets queued.
        try {
            if (mTaskList != null && mTaskList.size() > 0) {
                for (int i = 0; i < mTaskList.size(); i++) {
                    DownTask downTask = mTaskList.get(i);
                    if (downTask != null && downTask.getEntity() != null) {
                        if (id.equals(downTask.getEntity().id)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 检查参数后交给服务下载；文件已存在时不做处理，检查失败时通知失败
     */
    private void startDownload(FileEntity entity, Callback mCallback) throws RemoteException {
        LogUtils.e("checkAndDoDownload.callback->" + mCallback);
        // checkParams yields a status string: "success" goes on to the service, "文件已存在" is ignored
        // silently, and any other text is treated as the failure message.
        String result = mParamsChecker.checkParams(entity, mCallback, mContext);
        LogUtils.e("参数检查结果：" + result);
        switch (result) {
            case "文件已存在":
                break;
            case "success":
                LogUtils.e("参数检查结果mCallback：" + mCallback);
                // download replaces a null callback with a no-op stub, so entities arriving
                // through download always reach this branch with a callback.
                if (mCallback != null) {
                    mCallback.onData(entity);
                    mService.download(entity, mCallback);
                }
                break;
            default:
                // On a failed check the entity is marked failed; broadcast-type entities report
                // the message through a broadcast with the entity, all others through onFail.
                entity.fileState = FileState.STATE_FAIL;
                if (entity.downType == DownType.AD_BROADCAST) {
                    BroadcastUtil.sendFileBroadcast(mContext, result, entity);
                } else {
                    mCallback.onFail(result);
                }
                break;
        }
    }


    // 服务连上以后，执行连接前发起的请求
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the service disconnected between posting and handling, the deferred request is
            // dropped.
            if (mService == null) {
                return;
            }
            try {
                // Downloads queued while unbound start first, whatever the last request was.
                if (msg.what != 1001) {
                    checkAndDoDownload(null, null);
                }
                switch (msg.what) {
                    case 1001:
                        checkAndDoDownload(null, null);
                        break;
                    case 1002:
                        mService.pauseDownload(mFileId);
                        break;
                    case 1003:
                        mService.cancelDownload(mFileId);
                        break;
                    case 1004:
                        mService.resumeDownload(mFileId, getCallback(mFileId));
                        break;
                    case 1005:
                        mService.updateCallback(mFileId, getCallback(mFileId));
                        break;
                    case 1006:
                        mService.pauseAllTask();
                        break;
                    case 1007:
                        mService.resumeAllTask();
                        break;
                    case 1009:
                        mService.queryById(mFileId);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Linear search of the pending queue by entity id, returning the first match's callback or
     * null when nothing matches.
     */
    private Callback getCallback(String mFileId) {
        if (mTaskList != null && mTaskList.size() > 0) {
            for (int i = 0; i < mTaskList.size(); i++) {
                if (mTaskList.get(i) != null && mTaskList.get(i).getEntity() != null) {
                    if (mFileId.equals(mTaskList.get(i).getEntity().id)) {
                        return mTaskList.get(i).getCallback();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 取消下载
     *
     * @param mFileId 文件ID
     * @return 参数检查结果
     */
    public String cancelDownload(String mFileId) {
        LogUtils.e("cancelDownload()");
        // The network check comes before mMsgType is set, so an offline call leaves the pending
        // request unchanged.
        if (!NetworkUtils2.isConnected(mContext)) {
            return "无网络";
        }
        mMsgType = 1003;
        this.mFileId = mFileId;
        try {
            // The id check runs after mMsgType and mFileId are set, so an empty id still replaces
            // the pending request.
            if (TextUtils.isEmpty(mFileId)) {
                return "文件ID为空";
            }
            if (mService != null) {
                return mService.cancelDownload(mFileId);
            } else {
                // When unbound, the "success" below means the cancel was deferred; the service's
                // own result from the replay is discarded by the handler.
                initService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "success";
    }


    /**
     * 添加下载
     *
     * @param entity 下载任务
     */
    public void download(FileEntity entity) {
        try {
            // Delegates with a null callback, which becomes the no-op stub, and swallows any
            // exception, including RemoteException.
            download(entity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停所有
     */
    public void pauseAllTask() {
        // Unlike resumeAllTask, there is no network check, so pausing works offline.
        mMsgType = 1006;
        try {
            if (mService == null) {
                initService();
            } else {
                mService.pauseAllTask();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停下载
     *
     * @param mFileId 文件ID
     * @return 参数检查结果
     */
    public String pauseDownload(String mFileId) {
        if (!NetworkUtils2.isConnected(mContext)) {
            return "无网络";
        }
        LogUtils.e("发起暂停请求:" + mFileId);
        mMsgType = 1002;
        this.mFileId = mFileId;
        try {
            if (TextUtils.isEmpty(mFileId)) {
                return "文件ID为空";
            }
            if (mService != null) {
                LogUtils.e("Service已连接");
                return mService.pauseDownload(mFileId);
            } else {
                LogUtils.e("Service未连接");
                initService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "success";
    }


    /**
     * 查询所有下载任务
     */
    public List<FileEntity> queryAllTask() {
        // Reads the database directly, so it works without a bound service but needs init to have
        // created mEntityDao.
        return mEntityDao.queryAll();
    }

    public FileEntity queryById(String mFileId) {
        this.mFileId = mFileId;
        mMsgType = 1009;
        try {
            // Returns null both for an empty id and while unbound; the lookup replayed after
            // binding has its result ignored.
            if (TextUtils.isEmpty(mFileId)) {
                return null;
            }
            if (mService != null) {
                return mService.queryById(mFileId);
            } else {
                initService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据包名查询下载任务
     *
     * @param pkgName 包名
     */
    public FileEntity queryByPkgName(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        return mEntityDao.queryByPkgName(pkgName);
    }


    /**
     * 根据下载类型移除数据
     *
     * @param downType 下载类型
     */
    public void removeTaskByDownType(DownType downType) {
        LogUtils.e("removeTaskByDownType()");
        // Selects rows whose down_type column equals the enum's name, e.g. DownType.AD_BROADCAST
        // matches "AD_BROADCAST".
        List<FileEntity> list = mEntityDao.queryByCondition("down_type", downType.name());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                FileEntity fileEntity = list.get(i);
                if (fileEntity != null && !TextUtils.isEmpty(fileEntity.id)) {
                    // Each row is cancelled through the service and then deleted locally; if
                    // offline, cancelDownload returns "无网络" early but the row is still deleted.
                    cancelDownload(fileEntity.id);
                    mEntityDao.deleteById(fileEntity.id);
                }
            }
        }
    }


    /**
     * 继续所有任务
     */
    public void resumeAllTask() {
        // Offline calls return without any result or record, unlike the single-task methods, which
        // return "无网络".
        if (!NetworkUtils2.isConnected(mContext)) {
            return;
        }
        mMsgType = 1007;
        try {
            if (mService == null) {
                initService();
            } else {
                mService.resumeAllTask();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 继续下载
     *
     * @param mFileId   文件ID
     * @param mCallback 下载进度回调
     * @return 参数检查结果
     */
    public String resumeDownload(String mFileId, Callback mCallback) {
        if (!NetworkUtils2.isConnected(mContext)) {
            return "无网络";
        }
        LogUtils.e("发起继续下载请求");
        mMsgType = 1004;
        this.mFileId = mFileId;
        try {
            if (TextUtils.isEmpty(mFileId)) {
                return "文件ID为空";
            }
            if (mService != null) {
                // The caller's callback is only passed on here; on the deferred path the replay
                // looks the callback up in the pending queue by mFileId instead.
                return mService.resumeDownload(mFileId, mCallback);
            } else {
                initService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "success";
    }

    /**
     * 更新下载进度回调
     *
     * @param mFileId   文件ID,必选，否则不知道应该更新那个
     * @param mCallback 新的进度回调
     * @return 结果
     */
    public String updateCallback(String mFileId, Callback mCallback) {
        if (!NetworkUtils2.isConnected(mContext)) {
            return "无网络";
        }
        // mMsgType is updated before validation, but mFileId only after both checks pass, so a
        // rejected call can pair this kind with an older id.
        mMsgType = 1005;
        if (TextUtils.isEmpty(mFileId)) {
            return "文件ID为空";
        }
        if (mCallback == null) {
            return "要更新的Callback为空";
        }
        this.mFileId = mFileId;
        try {
            if (mService != null) {
                return mService.updateCallback(mFileId, mCallback);
            } else {
                initService();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "success";

    }

    /**
     * 库的初始化
     *
     * @param context
     * @param isDebug 是否打印log
     */
    public static void init(Context context, boolean isDebug) {
        // Repeat calls replace the context and logging flag and keep the existing checker and
        // database helper.
        mContext = context;
        if (mParamsChecker == null) {
            mParamsChecker = new ParamsChecker();
        }
        if (mEntityDao == null) {
            mEntityDao = new FileEntityDao(context);
        }
        LogUtils.mIsShowLog = isDebug;
        mInstance = getInstance();
        mTaskList = new ArrayList<>();
    }



    /**
     * Throws RemoteException only from the direct path; the deferred path swallows remote errors
     * inside checkAndDoDownload.
     */
    public void download(FileEntity entity, Callback mCallback) throws RemoteException {
        if (mCallback == null) {
            // A no-op stub so the checker, the service and the replay always get a callable
            // Callback.
            mCallback = new Callback.Stub() {
                @Override
                public void onPending() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(long max, long progress) {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onFail(String msg) {

                }

                @Override
                public void onData(FileEntity entity) {

                }
            };
        }
        mMsgType = 1001;
        LogUtils.e("mCallback->" + mCallback);
        LogUtils.e("包名->" + entity.packageName);
        // While unbound, the task is queued and started later by the replay before any other
        // pending request.
        if (mService == null) {
            LogUtils.e("client.mService==null,需要initService");
            DownTask mDownTask = new DownTask();
            mDownTask.setCallback(mCallback);
            mDownTask.setEntity(entity);
            // Duplicate ids are not queued twice, so the callback from the first request wins, but
            // the service is bound again each time.
            if (!isTaskExist(entity.id)) {
                mTaskList.add(mDownTask);
            }
            initService();
        } else {
            // With the service bound, tasks queued earlier still start before this entity.
            checkAndDoDownload(entity, mCallback);
        }
    }
}
