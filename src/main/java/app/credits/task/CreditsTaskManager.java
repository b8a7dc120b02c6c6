/*
 * Keeps the day's credits task list in memory. refreshTasks chooses between the held list, a list
 * restored from LocalCache, and a network fetch whose result goes to a TaskListSubscriber.
 * updateVisibleTasks copies entries with the show flag into visibleTasks, and the completed and
 * uncompleted queries split those by flags kept in TaskPrefs under a tag. clearCache must run
 * before refilling, since taskList is only appended to.
 */
package app.credits.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.growth.model.pojo.CreditsTaskInfoPOJO;
import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;

import app.credits.task.request.TaskRequest;
import app.growth.callback.TaskListCallback;
import app.growth.storage.LocalCache;
import app.growth.storage.TaskPrefs;

import java.util.ArrayList;
import java.util.List;

public class CreditsTaskManager {

    public static CreditsTaskManager instance;
    Context appContext;
    List<CreditsTaskInfoPOJO> taskList = new ArrayList<>();
    CreditsTaskListPOJO cachedList;
    private List<CreditsTaskInfoPOJO> visibleTasks = new ArrayList<>();

    public CreditsTaskManager(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Restores the list saved under req.tag only if it parses and its timestamp formats to today.
     * It returns false for an empty or unparsable cache, a stale date or no tasks, and calls cb
     * only on success.
     */
    public boolean loadTaskList(TaskRequest req, TaskListCallback cb) {
        String json = LocalCache.readTaskList(appContext, req.tag);
        if (TextUtils.isEmpty(json)) return false;
        CreditsTaskListPOJO list;
        try {
            Gson g = new Gson();
            list = g.fromJson(json, new TaskListTypeToken(this).getType());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        if (list == null || !LocalCache.isTaskListToday(LocalCache.formatDate(list.timestamp))) return false;
        // update data
        clearCache();
        cachedList = list;
        if (cachedList.taskList != null && cachedList.taskList.size() > 0) {
            taskList.addAll(cachedList.taskList);
            updateVisibleTasks();
            if (cb != null) cb.onLoaded();
            return true;
        }
        return false;
    }

    public static CreditsTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new CreditsTaskManager(context);
        }
        return instance;
    }

    /**
     * Does nothing while disconnected, and drops held data first if the user for req.tag changed.
     * With force it always fetches. Otherwise it fetches when the held list is not from today or
     * is empty. With nothing held, it fetches when the cache cannot be restored and the last fetch
     * time for the tag is not today.
     */
    public void refreshTasks(TaskRequest req, boolean force, TaskListCallback cb) {
        DeviceInfo info = DeviceInfo.getInstance(appContext);
        if (info.isDisconnected()) return;
        boolean changed = LocalCache.switchUserIfChanged(appContext, req.tag);
        if (changed) clearCache();
        if (force) {
            fetchTasks(req, cb);
            return;
        }
        if (cachedList != null) {
            String date = LocalCache.formatDate(cachedList.timestamp);
            boolean isToday = LocalCache.isTaskListToday(date);
            if (!isToday || taskList.size() < 1) {
                fetchTasks(req, cb);
            }
        } else {
            if (!loadTaskList(req, cb)) {
                String tag = req.tag;
                boolean isToday = LocalCache.isTaskListToday(TaskPrefs.getFetchTaskTime(appContext, tag));
                if (!isToday) {
                    fetchTasks(req, cb);
                }
            }
        }
    }

    final void clearCache() {
        cachedList = null;
        taskList.clear();
        visibleTasks.clear();
    }

    public List<CreditsTaskInfoPOJO> getUncompletedTasks(String tag) {
        List<CreditsTaskInfoPOJO> tmp = new ArrayList<>();
        if (visibleTasks.size() > 0) {
            for (CreditsTaskInfoPOJO t : visibleTasks) {
                if (!isTaskDone(tag, t.alias)) tmp.add(t);
            }
        }
        return tmp;
    }

    /**
     * While TaskPrefs marks the date as incorrect, fetching is skipped as long as today equals the
     * date stored with that mark. On any other day the mark is reset and the fetch proceeds.
     */
    public void fetchTasks(TaskRequest req, TaskListCallback cb) {
        if (!TaskPrefs.isCorrectDate(appContext)) {
            String incorrect = TaskPrefs.getIncorrectDateTaskList(appContext);
            if (LocalCache.getTodayDate().equals(incorrect)) {
                return;
            } else {
                TaskPrefs.setCorrectDate(appContext, true);
            }
        }
        CreditsRepository repo = CreditsRepository.getInstance();
        repo.fetchTaskList(req.param).subscribe(new TaskListSubscriber(this, cb, req));
    }

    /**
     * Copies each task's completed flag into TaskPrefs under tag, which isTaskDone later reads.
     * Null or empty lists are ignored.
     */
    void saveTaskStates(List<CreditsTaskInfoPOJO> list, String tag) {
        if (list == null || list.size() <= 0) return;
        for (CreditsTaskInfoPOJO l : list) {
            TaskPrefs.saveTaskCompleted(appContext, tag, l.alias, l.completed);
        }
    }

    public void updateVisibleTasks() {
        // An empty taskList leaves visibleTasks as it was instead of clearing it.
        if (taskList == null || taskList.size() <= 0) return;
        visibleTasks.clear();
        for (CreditsTaskInfoPOJO t : taskList) {
            if (t.show) visibleTasks.add(t);
        }
    }

    public boolean isTaskDone(String tag, String alias) {
        return TaskPrefs.isGrowthCompleted(appContext, tag, alias);
    }

    public List<CreditsTaskInfoPOJO> getCompletedTasks(String tag) {
        List<CreditsTaskInfoPOJO> tmp = new ArrayList<>();
        if (visibleTasks.size() > 0) {
            for (CreditsTaskInfoPOJO t : visibleTasks) {
                if (isTaskDone(tag, t.alias)) tmp.add(t);
            }
        }
        return tmp;
    }

}
