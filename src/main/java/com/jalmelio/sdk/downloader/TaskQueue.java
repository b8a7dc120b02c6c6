/*
 * Holds download runnables in a linked list that is re-sorted by ascending task priority after
 * every add, and provides lookup by task id and a status dump to the log. The queue has no locking
 * of its own, so callers synchronize on it.
 */
package com.jalmelio.sdk.downloader;

import com.jalmelio.sdk.downloader.core.Task;
import com.jalmelio.sdk.downloader.core.TaskRunnable;
import com.jalmelio.sdk.downloader.core.TaskState;
import com.jalmelio.sdk.downloader.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;

class TaskQueue extends LinkedList<TaskRunnable> {

	private static final String TAG = TaskQueue.class.getName();

	/**
	 * Linear scan that returns the first runnable whose task id equals id, or null; id must be
	 * non-null because equals is called on it.
	 */
	TaskRunnable findTaskRunnableById(String id) {
		for (TaskRunnable taskRunnable : this) {
			Task task = taskRunnable.getDownloadTask();
			if (id.equals(task.getId())) {
				return taskRunnable;
			}
		}
		return null;
	}

	public void printStatus(String listName) {
		LogUtils.d(TAG, "\nprintStatus()  " + listName + "  status.size: " + this.size());
		for (TaskRunnable taskRunnable : this) {
			Task task = taskRunnable.getDownloadTask();
			TaskState state = task.getState();
			String status = "id: " + task.getId() + "  status: " + state.name();
			if (TaskState.RUNNING.equals(state)) {
				// A total size of zero is shown as 0.00% instead of being divided by. Example: 512
				// of 2048 bytes gives 25.00%.
				if (task.getTotalSize() == 0) {
					status += " 0.00%";
				} else {
					DecimalFormat decimalFormat = new DecimalFormat("0.00");
					status += " " + decimalFormat.format(task.getProgressSize() * 100.0 / task.getTotalSize()) + "%";
				}
			}
			if (TaskState.PAUSED.equals(state)) {
				PauseType pauseType = ((DownloadTask) task).getPauseType();
				status += " type: " + pauseType.name();
				if (PauseType.ERROR.equals(pauseType)) {
					status += " " + taskRunnable.getExceptionHandler().getMessage();
				}
			}
			if (TaskState.ERROR.equals(state)) {
				status += " " + taskRunnable.getExceptionHandler().getMessage();
			}
			LogUtils.d(TAG, "\n" + status);
		}
	}

	/**
	 * Appends and then re-sorts the whole list, so peek returns the lowest priority value.
	 * Collections.sort is stable, so equal priorities keep their insertion order. Example: adding
	 * priority 1 to a queue holding 2 and 5 gives 1, 2, 5.
	 */
	@Override
	public boolean add(TaskRunnable taskRunnable) {
		boolean b = super.add(taskRunnable);
		Collections.sort(this, new Comparator<TaskRunnable>() {
			@Override
			public int compare(TaskRunnable lhs, TaskRunnable rhs) {
				int lhsPriority = lhs.getDownloadTask().getPriority();
				int rhsPriority = rhs.getDownloadTask().getPriority();
				return lhsPriority - rhsPriority;
			}
		});
		return b;
	}

}
