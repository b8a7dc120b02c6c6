/*
 * Base for AsyncTasks that work on a shared JSON data source and report when they finish.
 * Subclasses produce a string in doInBackground. onPostExecute here tells an optional listener
 * that the task is done, so subclasses that override it call super at the end. executeOn picks how
 * the task is started from the SDK level.
 */
package com.aldevio.avid.library.inmobi.walking.task;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class WalkingTask extends AsyncTask<Object, Void, String> {

    protected final JsonDataSource dataSource;
    private TaskListener2 listener;

    public WalkingTask(JsonDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setListener(TaskListener2 listener) {
        this.listener = listener;
    }

    public void executeOn (ThreadPoolExecutor executor) {
        /* Above API 11, use executeOnExecutor */
        if (Build.VERSION.SDK_INT > 11) {
            executeOnExecutor(executor);

        } else {
            execute();
        }
    }

    @Override
    protected void onPostExecute(String data) {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public interface JsonDataSource {
        JSONObject getJson();

        void setJson(JSONObject json);
    }

    public interface TaskListener2 {
        void onTaskFinished(WalkingTask task);
    }
}
