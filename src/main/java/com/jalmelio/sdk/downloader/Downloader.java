/*
 * Static entry point for clients of the downloader. Each method builds an explicit Intent for
 * DownloadService or a subclass the caller passes in. It sets one action constant, packs the task,
 * id or receiver under the keys the service reads, and starts the service. Every call needs
 * Config.setContext to have run first, because the context comes from Config.getContext(). The
 * shorter forms target DownloadService itself. Results come back only through receivers, never as
 * return values.
 */
package com.jalmelio.sdk.downloader;

import android.content.Intent;

import com.jalmelio.sdk.downloader.receiver.DownloadReceiver;
import com.jalmelio.sdk.downloader.receiver.QueryTaskReceiver;

/**
 * 顶层Class，提供Download的所有接口
 */
public class Downloader {

    /**
     * 添加任务
     *
     * @param task     Task
     * @param receiver DownloadReceiver
     */
    public static void addTask(DownloadTask task, DownloadReceiver receiver) {
        // Uses the stock service. Pass a subclass to the three-argument form to supply
        // getDefaultListener.
        addTask(task, receiver, DownloadService.class);
    }

    /**
     * 取消任务
     *
     * @param id ID
     */
    public static void cancelTask(String id) {
        cancelTask(id, DownloadService.class);
    }

    /**
     * 暂停任务
     *
     * @param id ID
     */
    public static void pauseTask(String id) {
        pauseTask(id, DownloadService.class);
    }

    /**
     * 查询任务状态
     *
     * @param id       ID
     * @param receiver QueryTaskReceiver
     */
    public static void queryTaskState(String id, QueryTaskReceiver receiver) {
        queryTaskState(id, receiver, DownloadService.class);
    }

    /**
     * 继续任务
     *
     * @param id ID
     */
    public static void resumeTask(String id) {
        // Sends the manual-stop resume action. No method here sends
        // ACTION_RESUME_TASK_AUTO_STOPPED.
        resumeTask(id, DownloadService.class);
    }

    /**
     * 更新获取下载进度的Receiver
     *
     * @param id       ID
     * @param receiver DownloadReceiver
     */
    public static void updateDownloadReceiver(String id, DownloadReceiver receiver) {
        updateDownloadReceiver(id, receiver, DownloadService.class);
    }

    /**
     * 添加任务
     *
     * @param task     Task
     * @param receiver DownloadReceiver
     * @param service  用户自定义的Service
     */
    public static void addTask(DownloadTask task, DownloadReceiver receiver,
            Class<? extends DownloadService> service) {
        // Config.setContext must already have run; otherwise the context is null and this chain of
        // calls throws.
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_ADD_TASK);
        // The task travels as a Serializable extra and the receiver as a Parcelable, matching how
        // DownloadService.addTask reads them.
        intent.putExtra("task", task);
        intent.putExtra("receiver", receiver);

        // Together with the explicit class, this pins delivery to this app's own package.
        intent.setPackage(Config.getContext().getPackageName());

        // startService returns at once and the work runs on the service's worker thread. The
        // caller learns the outcome only through the receiver.
        Config.getContext().startService(intent);
    }

    /**
     * 取消任务
     *
     * @param id      ID
     * @param service 用户自定义的Service
     */
    public static void cancelTask(String id, Class<? extends DownloadService> service) {
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_CANCEL_TASK);
        // Only the id is sent; the service passes it to TaskManager.
        intent.putExtra("id", id);

        intent.setPackage(Config.getContext().getPackageName());

        Config.getContext().startService(intent);
    }

    /**
     * 暂停任务
     *
     * @param id      ID
     * @param service 用户自定义的Service
     */
    public static void pauseTask(String id, Class<? extends DownloadService> service) {
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_PAUSE_TASK);
        intent.putExtra("id", id);

        intent.setPackage(Config.getContext().getPackageName());

        Config.getContext().startService(intent);
    }

    /**
     * 查询任务状态
     *
     * @param id       ID
     * @param receiver QueryTaskReceiver
     * @param service  用户自定义的Service
     */
    public static void queryTaskState(String id, QueryTaskReceiver receiver,
            Class<? extends DownloadService> service) {
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_QUERY_TASK_STATE);
        intent.putExtra("id", id);
        // The answer comes back through this receiver, because startService returns nothing.
        intent.putExtra("receiver", receiver);

        intent.setPackage(Config.getContext().getPackageName());

        Config.getContext().startService(intent);
    }

    /**
     * 继续任务
     *
     * @param id      ID
     * @param service 用户自定义的Service
     */
    public static void resumeTask(String id, Class<? extends DownloadService> service) {
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_RESUME_TASK_MANUAL_STOPPED);
        intent.putExtra("id", id);

        intent.setPackage(Config.getContext().getPackageName());

        Config.getContext().startService(intent);
    }

    /**
     * 更新获取下载进度的Receiver
     *
     * @param id       ID
     * @param receiver DownloadReceiver
     * @param service  用户自定义的Service
     */
    public static void updateDownloadReceiver(String id, DownloadReceiver receiver,
            Class<? extends DownloadService> service) {
        final Intent intent = new Intent(Config.getContext(), service);

        intent.setAction(DownloadService.ACTION_UPDATE_DOWNLOAD_RECEIVER);
        intent.putExtra("id", id);
        // Sent with the id so that the service can hand TaskManager the new receiver for that
        // task.
        intent.putExtra("receiver", receiver);

        intent.setPackage(Config.getContext().getPackageName());

        Config.getContext().startService(intent);
    }
}
