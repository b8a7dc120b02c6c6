/*
 * Applies a fetched task list to a CreditsTaskManager and to stored state. If the list's server
 * timestamp falls on today's local date, the list replaces the tag's prefs, task states, credit
 * total, fetch date and cached file. Any other date only records that the device date looked
 * wrong. onLoaded follows each non-null list, and onSuccess or onFailure ends the stream.
 */
package app.credits.task;

import android.widget.Toast;

import rx.Subscriber;

import app.growth.callback.TaskListCallback;
import app.growth.storage.LocalCache;
import app.growth.storage.TaskPrefs;
import app.credits.task.request.TaskRequest;

import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;

class TaskListSubscriber extends Subscriber<CreditsTaskListPOJO> {
    final CreditsTaskManager loader;
    final TaskListCallback listener;
    final TaskRequest request;

    TaskListSubscriber(CreditsTaskManager loader, TaskListCallback listener, TaskRequest request) {
        this.loader = loader;
        this.listener = listener;
        this.request = request;
    }

    @Override
    public void onNext(CreditsTaskListPOJO creditsTaskListPOJO) {
        if (creditsTaskListPOJO != null) {
            loader.clearCache();
            loader.cachedList = creditsTaskListPOJO;
            int size = creditsTaskListPOJO.taskList.size();
            // The timestamp is in seconds; formatDate multiplies it by 1000, and a zero value is
            // treated as now, so a zero always counts as today.
            long timemillis = creditsTaskListPOJO.timestamp;
            String timemillisStr = LocalCache.formatDate(timemillis);

            boolean isCorrectDate = LocalCache.isTaskListToday(timemillisStr);
            if (isCorrectDate) {

                // Clearing first drops the previous day's flags. The states, total and fetch date
                // below must be written after this, or they would be wiped.
                TaskPrefs.clearAll(loader.appContext, request.tag);

                loader.taskList.addAll(creditsTaskListPOJO.taskList);
                loader.updateVisibleTasks();

                int totalCredits = creditsTaskListPOJO.userProfile.credits;
                long time = System.currentTimeMillis();

                loader.saveTaskStates(creditsTaskListPOJO.taskList, request.tag);
                TaskPrefs.setTotalCredits(loader.appContext, request.tag, String.valueOf(totalCredits));
                // This date gates GrowthManager.completeTask, which only reports when it equals
                // today.
                TaskPrefs.setFetchTaskTime(loader.appContext, request.tag, timemillisStr);
                LocalCache.saveTaskList(loader.appContext, request.tag, creditsTaskListPOJO);
            } else {
                if (listener != null) {
                    Toast.makeText(loader.appContext, "桌面发现系统日期不对哦~", Toast.LENGTH_LONG).show();
                }
                // Stored in the shared empty-alias file rather than the tag's file, together with
                // the local date of the mismatch.
                TaskPrefs.setCorrectDate(loader.appContext, false);
                TaskPrefs.setIncorrectDateTaskList(loader.appContext, LocalCache.getTodayDate());
            }

            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    @Override
    public void onCompleted() {
        if (listener != null) {
            listener.onSuccess();
        }
    }

}
