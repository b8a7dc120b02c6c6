/*
 * An IntentService that decodes download commands sent as intents and forwards each one to the
 * TaskManager singleton. onHandleIntent reads the action and dispatches to a private handler. That
 * handler pulls the "id", "task" or "receiver" extras, which Downloader packs under the same keys.
 * Intents are handled one at a time on the service's worker thread, so commands run in the order
 * they arrive. Subclasses can override getDefaultListener to attach a listener to every task
 * added.
 */
package com.jalmelio.sdk.downloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.ResultReceiver;

import com.jalmelio.sdk.downloader.listener.DownloadListener;
import com.jalmelio.sdk.downloader.utils.LogUtils;

public class DownloadService extends IntentService {

    private static final String TAG = DownloadService.class.getName();

    /**
     * These action strings must match the ones Downloader sets; an intent carrying any other
     * action is ignored.
     */
    public static final String ACTION_ADD_TASK = "action_add_task";
    public static final String ACTION_PAUSE_TASK = "action_pause_task";
    public static final String ACTION_RESUME_TASK_MANUAL_STOPPED =
            "action_resume_task_manual_stopped";
    public static final String ACTION_RESUME_TASK_AUTO_STOPPED = "action_resume_task_auto_stopped";
    public static final String ACTION_CANCEL_TASK = "action_cancel_task";
    public static final String ACTION_QUERY_TASK_STATE = "action_query_task_state";
    public static final String ACTION_UPDATE_DOWNLOAD_RECEIVER = "action_update_download_receiver";

    public DownloadService() {
        // The name labels the IntentService worker thread.
        super("DownloadIntentService");
    }

    /**
     * 添加Task
     *
     * @param intent Intent
     */
    private void addTask(Intent intent) {
        LogUtils.d(TAG, "addTask()");

        // The task arrives as a Serializable extra and the receiver as a Parcelable, both put
        // there by Downloader.addTask.
        DownloadTask task = (DownloadTask) intent.getSerializableExtra("task");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");

        // addReceiver replaces whatever receivers the task held with just this one.
        task.addReceiver(receiver);
        // The listener is null here unless a subclass overrides getDefaultListener.
        TaskManager.getInstance().addTask(task, getDefaultListener(task));
    }

    /**
     * 取消下载
     *
     * @param intent Intent
     */
    private void cancelTask(Intent intent) {
        LogUtils.d(TAG, "cancelTask()");

        String id = intent.getStringExtra("id");
        TaskManager.getInstance().cancelTask(id);
    }

    /**
     * 手动暂停下载
     *
     * @param intent Intent
     */
    private void pauseTask(Intent intent) {
        LogUtils.d(TAG, "pauseTask()");

        String id = intent.getStringExtra("id");
        TaskManager.getInstance().pauseTask(id);
    }

    /**
     * 查询任务的状态
     *
     * @param intent Intent
     */
    private void queryTaskState(Intent intent) {
        LogUtils.d(TAG, "queryTaskState()");

        String id = intent.getStringExtra("id");
        // The query's answer has to go to this receiver, because startService gives the caller no
        // return value.
        ResultReceiver receiver = intent.getParcelableExtra("receiver");

        TaskManager.getInstance().queryTaskState(id, receiver);
    }

    /**
     * 批量恢复未完成的下载Task
     */
    private void resumeTaskAutoStopped() {
        LogUtils.d(TAG, "resumeTaskAutoStopped()");

        // Needs no extras; the intent carries only the action.
        TaskManager.getInstance().resumeTaskAutoStopped();
    }

    /**
     * 手动继续下载
     *
     * @param intent Intent
     */
    private void resumeTaskManualStopped(Intent intent) {
        LogUtils.d(TAG, "resumeTaskManualStopped()");

        String id = intent.getStringExtra("id");
        TaskManager.getInstance().resumeTaskManualStopped(id);
    }

    /**
     * 更新下载的Receiver
     *
     * @param intent Intent
     */
    private void updateDownloadReceiver(Intent intent) {
        LogUtils.d(TAG, "updateDownloadReceiver()");

        // Reads the id and receiver under the same extra keys that
        // Downloader.updateDownloadReceiver writes.
        String id = intent.getStringExtra("id");
        ResultReceiver receiver = intent.getParcelableExtra("receiver");

        TaskManager.getInstance().updateDownloadReceiver(id, receiver);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtils.d(TAG, "onHandleIntent()");

        // The system can hand an IntentService a null intent when it restarts the service. That
        // intent is dropped, and so is an intent without an action.
        if (intent == null) {
            return;
        }

        final String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            // 添加任务
            case ACTION_ADD_TASK:
                addTask(intent);
                break;
            // 查询任务状态
            case ACTION_QUERY_TASK_STATE:
                queryTaskState(intent);
                break;
            // 更新Receiver回调
            case ACTION_UPDATE_DOWNLOAD_RECEIVER:
                updateDownloadReceiver(intent);
                break;
            // 暂停
            case ACTION_PAUSE_TASK:
                pauseTask(intent);
                break;
            // 继续
            case ACTION_RESUME_TASK_MANUAL_STOPPED:
                resumeTaskManualStopped(intent);
                break;
            // 继续
            case ACTION_RESUME_TASK_AUTO_STOPPED:
                resumeTaskAutoStopped();
                break;
            // 取消
            case ACTION_CANCEL_TASK:
                cancelTask(intent);
                break;
            // Unknown actions fall through with no effect.
            default:
                break;
        }
    }

    /**
     * 需要时实现此方法，返回一个默认的DownloadListener
     *
     * @return DownloadListener
     */
    protected DownloadListener getDefaultListener(DownloadTask task) {
        // Returns null here, so tasks added through this class get no default listener unless a
        // subclass overrides this method.
        return null;
    }
}
