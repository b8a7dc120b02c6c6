/*
 * Schedules download tasks across three priority-sorted queues (running, pending and paused), each
 * guarded by locking on the queue object itself. addTask wraps a DownloadTask in a TaskRunnable,
 * puts it in the pending queue and calls dispatchTask, which moves pending runnables into the
 * running queue and starts them until Config.getParallelCount() are running. The TaskListener
 * attached to each runnable moves it between queues on error or finish, records statistics events
 * and calls dispatchTask again so freed slots are refilled. The other entry points look a task up
 * by id across all three queues and then pause, cancel, resume or query it, or attach receivers to
 * it.
 */
package com.jalmelio.sdk.downloader;

import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;

import com.jalmelio.sdk.downloader.core.Task;
import com.jalmelio.sdk.downloader.core.TaskListener;
import com.jalmelio.sdk.downloader.core.TaskRunnable;
import com.jalmelio.sdk.downloader.core.TaskState;
import com.jalmelio.sdk.downloader.listener.DownloadListener;
import com.jalmelio.sdk.downloader.utils.LogUtils;
import com.jalmelio.sdk.downloader.utils.NetworkUtils;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

class TaskManager {

	private static final String TAG = TaskManager.class.getName();

	private static TaskManager instance;

	private final TaskQueue mRunningTasks = new TaskQueue();

	private final TaskQueue mPendingTasks = new TaskQueue();

	private final TaskQueue mPausedTasks = new TaskQueue();

	/**
	 * When logging is enabled, starts a background thread that logs the contents of all three
	 * queues every 10 seconds, locking each queue only while it is printed.
	 */
	private TaskManager() {
		if (Config.isLogEnabled()) {
			new Thread() {
				@Override
				public void run() {
					while (true) {
						synchronized (mRunningTasks) {
							mRunningTasks.printStatus("RUNNING LIST");
						}

						synchronized (mPendingTasks) {
							mPendingTasks.printStatus("PENDING LIST");
						}

						synchronized (mPausedTasks) {
							mPausedTasks.printStatus("PAUSED  LIST");
						}

						SystemClock.sleep(10000);
					}
				}
			}.start();
		}
	}

	/**
	 * Synchronized on the manager so only one dispatch runs at a time, and holds the running-queue
	 * lock for the whole loop. Example: with a parallel count of 3 and one running task, up to two
	 * runnables are taken from the head of the pending queue, which has the lowest priority value
	 * first. Each is removed from the pending and paused queues and started. The loop stops early
	 * when pending is empty.
	 */
	private synchronized void dispatchTask() {
		LogUtils.d(TAG, "dispatchTask()");

		synchronized (mRunningTasks) {
			while (mRunningTasks.size() < Config.getParallelCount()) {
				TaskRunnable pendingTaskRunnable;

				synchronized (mPendingTasks) {
					pendingTaskRunnable = mPendingTasks.peek();
				}

				if (pendingTaskRunnable == null) {
					LogUtils.d(TAG, "dispatchTask() no more tasks");
					break;
				}

				mRunningTasks.add(pendingTaskRunnable);

				// A runnable re-queued after a pause may still be listed as paused, so it is
				// removed here to avoid being in both the running and paused queues.
				synchronized (mPausedTasks) {
					mPausedTasks.remove(pendingTaskRunnable);
				}

				synchronized (mPendingTasks) {
					mPendingTasks.remove(pendingTaskRunnable);
				}

				pendingTaskRunnable.start();
			}
		}
	}

	/**
	 * Searches running, then pending, then paused, and returns the first match or null; each queue
	 * is locked only while it is searched.
	 */
	private TaskRunnable findTaskById(String id) {
		TaskRunnable taskRunnable;

		synchronized (mRunningTasks) {
			taskRunnable = mRunningTasks.findTaskRunnableById(id);
		}

		if (taskRunnable == null) {
			synchronized (mPendingTasks) {
				taskRunnable = mPendingTasks.findTaskRunnableById(id);
			}
		}

		if (taskRunnable == null) {
			synchronized (mPausedTasks) {
				taskRunnable = mPausedTasks.findTaskRunnableById(id);
			}
		}

		return taskRunnable;
	}

	/**
	 * Lazily creates the single manager, checking again inside the class lock so concurrent first
	 * calls create only one.
	 */
	static TaskManager getInstance() {
		if (instance == null) {
			synchronized (TaskManager.class) {
				if (instance == null) {
					instance = new TaskManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Records an add event, then either reuses a runnable already queued under the same id or
	 * creates a new one. The new runnable's listener gives the caller's listener the first chance
	 * at progress, error and finish callbacks. If that listener is absent or returns false, the
	 * task notifies its own receivers instead.
	 */
	void addTask(final DownloadTask task, final DownloadListener listener) {
		LogUtils.d(TAG, "addTask()");
		
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("url", task.getUrl());
		MxStatisticsAgent.onEvent("Downloader_AddTask_WX", map);

		TaskRunnable existingRunnable = findTaskById(task.getId());
		// A duplicate id never creates a second runnable. A paused, errored or canceled one is
		// moved back to pending and dispatched, and one in any other state is left as it is. In
		// every case the new task's receivers are merged into the existing task.
		if (existingRunnable != null) {
			Task existingTask = existingRunnable.getDownloadTask();
			if (existingTask.getState().equals(TaskState.PAUSED)
					|| existingTask.getState().equals(TaskState.ERROR)
					|| existingTask.getState().equals(TaskState.CANCELED)) {

				existingTask.setState(TaskState.PENDING);

				// Removed from running and paused before being added to pending, so that
				// dispatchTask finds it only in the pending queue.
				synchronized (mRunningTasks) {
					mRunningTasks.remove(existingRunnable);
				}
				synchronized (mPausedTasks) {
					mPausedTasks.remove(existingRunnable);
				}
				synchronized (mPendingTasks) {
					mPendingTasks.add(existingRunnable);
				}
				dispatchTask();
			}

			DownloadTask existingDownloadTask = (DownloadTask) existingTask;
			existingDownloadTask.addReceivers(task.getReceivers());
			return;
		}

		final TaskRunnable taskRunnable = new TaskRunnable(task);
		taskRunnable.setTaskListener(new TaskListener() {

			@Override
			public void onCancel() {
				LogUtils.d(TAG, "TaskListener->onCancel()");
				dispatchTask();
			}

			@Override
			public void onPause() {
				LogUtils.d(TAG, "TaskListener->onPause()");
				dispatchTask();
			}

			@Override
			public void onProgress(long progressSize, long totalSize) {
				if (listener == null || listener.onProgress(progressSize, totalSize) == false) {
					task.notifyOnProgress(progressSize, totalSize);
				}
			}

			@Override
			public void onError(int errorCode, String message, String trace, boolean isNetworkError) {
				LogUtils.d(TAG, "TaskListener->onError() code: " + errorCode + "\tmessage: " + message);

				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("url", task.getUrl());
				map.put("error", message);
				map.put("trace", trace);
				MxStatisticsAgent.onEvent("Downloader_Error_WX", map);
				
				// The failed runnable is paused and moved to the paused queue, which frees its
				// running slot.
				taskRunnable.pause();

				synchronized (mRunningTasks) {
					mRunningTasks.remove(taskRunnable);
				}
				synchronized (mPausedTasks) {
					mPausedTasks.add(taskRunnable);
				}
				synchronized (mPendingTasks) {
					mPendingTasks.remove(taskRunnable);
				}

				boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();

				// Network errors while offline are paused automatically and resumed once connectivity returns
				if (isNetworkError && !isNetworkAvailable) {
					((DownloadTask) taskRunnable.getDownloadTask()).setPauseType(PauseType.AUTO);

					ConnectivityReceiver.start();
				} else {
					((DownloadTask) taskRunnable.getDownloadTask()).setPauseType(PauseType.ERROR);

					// Only ERROR-type pauses are reported to the caller; an offline network error
					// is not reported here.
					if (listener == null || listener.onError(errorCode, message) == false) {
						task.notifyOnError(errorCode, message);
					}
				}

				// While offline the freed slot is left empty and pending tasks stay queued.
				if (isNetworkAvailable) {
					dispatchTask();
				}
			}

			@Override
			public void onFinish() {
				LogUtils.d(TAG, "TaskListener->onFinish()");

				LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
				map.put("url", task.getUrl());
				MxStatisticsAgent.onEvent("Downloader_Success_WX", map);
				
				// A finished runnable is removed from every queue, so later lookups of its id
				// return null and a new addTask with that id starts a fresh download.
				synchronized (mRunningTasks) {
					mRunningTasks.remove(taskRunnable);
				}
				synchronized (mPausedTasks) {
					mPausedTasks.remove(taskRunnable);
				}
				synchronized (mPendingTasks) {
					mPendingTasks.remove(taskRunnable);
				}

				if (listener == null || listener.onFinish() == false) {
					task.notifyOnFinish();
				}

				dispatchTask();
			}

			// Clears the pause type once the runnable reports that it has resumed.
			@Override
			public void onResume() {
				LogUtils.d(TAG, "TaskListener->onResume()");
				((DownloadTask) taskRunnable.getDownloadTask()).setPauseType(PauseType.NULL);
			}
		});

		// New runnables always enter through the pending queue, and dispatchTask decides whether a
		// slot is free to start them.
		synchronized (mPendingTasks) {
			mPendingTasks.add(taskRunnable);
		}

		dispatchTask();
	}

	/**
	 * Removes the runnable from all three queues and then cancels it; unknown ids are ignored.
	 */
	void cancelTask(String id) {
		LogUtils.d(TAG, "cancelTask() id: " + id);

		TaskRunnable taskRunnable = findTaskById(id);
		if (taskRunnable != null) {
			synchronized (mRunningTasks) {
				mRunningTasks.remove(taskRunnable);
			}
			synchronized (mPendingTasks) {
				mPendingTasks.remove(taskRunnable);
			}
			synchronized (mPausedTasks) {
				mPausedTasks.remove(taskRunnable);
			}

			taskRunnable.cancel();
		}
	}

	/**
	 * Moves the runnable to the paused queue and marks it MANUAL, so resumeTaskAutoStopped, which
	 * picks only AUTO pauses, will not restart it. Unknown ids are ignored.
	 */
	void pauseTask(String id) {
		LogUtils.d(TAG, "pauseTask() id: " + id);

		TaskRunnable taskRunnable = findTaskById(id);
		if (taskRunnable != null) {
			synchronized (mRunningTasks) {
				mRunningTasks.remove(taskRunnable);
			}

			synchronized (mPausedTasks) {
				mPausedTasks.add(taskRunnable);
			}

			synchronized (mPendingTasks) {
				mPendingTasks.remove(taskRunnable);
			}

			taskRunnable.pause();

			((DownloadTask) taskRunnable.getDownloadTask()).setPauseType(PauseType.MANUAL);
		}
	}

	/**
	 * Reports the state through receiver result codes: 1 pending, 2 running, 3 paused, 4 error, 5
	 * finished, 6 canceled. Each of these codes comes with a bundle holding progressSize and
	 * totalSize. Code 7 with no bundle means the id is in no queue, and receiver must be non-null.
	 */
	void queryTaskState(String id, ResultReceiver receiver) {
		LogUtils.d(TAG, "queryTaskState() id: " + id);

		TaskRunnable taskRunnable = findTaskById(id);
		if (taskRunnable == null) {
			LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "NOT_EXIST");
			receiver.send(7, null);
		} else {
			Task task = taskRunnable.getDownloadTask();

			Bundle bundle = new Bundle();
			bundle.putLong("progressSize", task.getProgressSize());
			bundle.putLong("totalSize", task.getTotalSize());

			switch (task.getState()) {
				case PENDING:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "PENDING");
					receiver.send(1, bundle);
					break;
				case RUNNING:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "RUNNING");
					receiver.send(2, bundle);
					break;
				case PAUSED:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "PAUSED");
					receiver.send(3, bundle);
					break;
				case ERROR:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "ERROR");
					receiver.send(4, bundle);
					break;
				case CANCELED:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "CANCELED");
					receiver.send(6, bundle);
					break;
				case FINISHED:
					LogUtils.d(TAG, "queryTaskState() id: " + id + "  status: " + "FINISHED");
					receiver.send(5, bundle);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * First collects the AUTO-paused runnables while holding the paused lock, then moves each one
	 * into running and starts it, so the paused queue is not changed while it is being iterated.
	 * The final dispatchTask starts pending tasks if slots remain.
	 */
	void resumeTaskAutoStopped() {
		LogUtils.d(TAG, "resumeTaskAutoStopped()");

		List<TaskRunnable> list = new ArrayList<TaskRunnable>();
		synchronized (mPausedTasks) {
			for (TaskRunnable taskRunnable : mPausedTasks) {
				DownloadTask downloadTask = (DownloadTask) taskRunnable.getDownloadTask();
				if (PauseType.AUTO.equals(downloadTask.getPauseType())) {
					list.add(taskRunnable);
				}
			}
		}

		Log.d(TAG, "resumeTaskAutoStopped() size: " + list.size());

		for (TaskRunnable taskRunnable : list) {
			synchronized (mRunningTasks) {
				mRunningTasks.add(taskRunnable);
			}

			synchronized (mPausedTasks) {
				mPausedTasks.remove(taskRunnable);
			}

			synchronized (mPendingTasks) {
				mPendingTasks.remove(taskRunnable);
			}

			taskRunnable.start();
		}
		
		dispatchTask();
	}

	/**
	 * Moves the runnable straight into running and starts it, whichever queue it was found in;
	 * unknown ids are ignored.
	 */
	void resumeTaskManualStopped(String id) {
		LogUtils.d(TAG, "resumeTaskManualStopped() id: " + id);

		TaskRunnable taskRunnable = findTaskById(id);
		if (taskRunnable != null) {
			synchronized (mRunningTasks) {
				mRunningTasks.add(taskRunnable);
			}

			synchronized (mPausedTasks) {
				mPausedTasks.remove(taskRunnable);
			}

			synchronized (mPendingTasks) {
				mPendingTasks.remove(taskRunnable);
			}

			taskRunnable.start();
		}
	}

	/**
	 * Attaches an extra result receiver to an existing task; does nothing when the id is unknown
	 * or the receiver is null.
	 */
	void updateDownloadReceiver(String id, ResultReceiver receiver) {
		LogUtils.d(TAG, "updateDownloadReceiver() id: " + id);

		TaskRunnable taskRunnable = findTaskById(id);

		if (taskRunnable != null) {
			if (receiver != null) {
				DownloadTask downloadTask = (DownloadTask) taskRunnable.getDownloadTask();
				downloadTask.addReceiver(receiver);
			}
		}
	}

}
