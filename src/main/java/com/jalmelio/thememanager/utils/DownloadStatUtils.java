package com.jalmelio.thememanager.utils;

import android.content.Context;

import app.account.AccountHelper;
import app.credits.task.CreditsTaskManager;
import app.credits.task.GrowthManager;
import app.credits.task.request.TaskRequest;
import app.growth.callback.TaskCallback;
import app.growth.callback.TaskListCallback;

import com.jalmelio.mxauth.account.entity.MxAccount;

/**
 * Bridge from the screens to the growth engine: credit tasks, growth actions and medal actions of
 * the signed-in user. The request carries the account token; its tag is the user id, which keys
 * the task and growth preferences.
 */
public class DownloadStatUtils {

    private static TaskRequest newRequest(Context context) {
        TaskRequest request = new TaskRequest();
        request.param = MxAccount.getToken();
        request.tag = String.valueOf(AccountHelper.getAuthInfo(context).getUser().id);
        request.enabled = MxAccount.isLogin();
        return request;
    }

    /**
     * Reports a growth action (commentTheme, downloadTheme, followAuthor, useSetDefault ...).
     */
    public static void recordAction(Context context, String action) {
        GrowthManager.getInstance(context).completeAction(action, newRequest(context), null);
    }

    /**
     * Reports an action that may earn a medal (login, download, an H5 task).
     */
    public static void completeMedalTask(Context context, String action, String actName) {
        GrowthManager.getInstance(context).completeMedal(action, actName, newRequest(context), null);
    }

    /**
     * Completes a credit task by its alias; callback ends the request.
     */
    public static void submitTask(Context context, String alias, TaskCallback callback) {
        GrowthManager.getInstance(context).completeTask(alias, newRequest(context), callback);
    }

    /**
     * Fetches the day's credit task list again.
     */
    public static void refreshStatus(Context context, TaskListCallback callback) {
        CreditsTaskManager.getInstance(context).refreshTasks(newRequest(context), true, callback);
    }

    /**
     * The default arrow text of a task row by what a tap does.
     */
    public static String getArrowText(String intentType) {
        if ("goReceive".equals(intentType)) {
            return "领取奖励";
        }
        if ("goRead".equals(intentType) || "goWebview".equals(intentType)) {
            return "去看看";
        }
        return "去完成";
    }
}
