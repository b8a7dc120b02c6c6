/*
 * Handles the server reply to a task completion from GrowthManager.completeTask. It logs a
 * statistics event, shows any non-null toast, and stores the new credit total and the task's
 * completed flag in the tag's TaskPrefs file. completeTask checks that completed flag before
 * reporting again. The end events are passed on to the optional callback.
 */
package app.credits.task;

import rx.Subscriber;

import app.growth.callback.TaskCallback;
import app.growth.storage.TaskPrefs;
import app.ui.toast.ToastUtil;

import com.jalmelio.growth.model.pojo.CreditsTaskCompletedInfo;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class TaskCompletedSubscriber extends Subscriber<CreditsTaskCompletedInfo> {
    final GrowthManager manager;
    final TaskCallback callback;
    final String uid;

    TaskCompletedSubscriber(GrowthManager manager, TaskCallback callback, String uid) {
        this.manager = manager;
        this.callback = callback;
        this.uid = uid;
    }

    @Override
    public void onNext(CreditsTaskCompletedInfo creditsTaskCompletedInfo) {
        MxStatisticsAgent.onEvent("EarnPoint_Toast_Show_CX","TaskId",creditsTaskCompletedInfo.alias);

        String toast = creditsTaskCompletedInfo.toast;
        if (toast != null) {
            ToastUtil.showToast(manager.context, toast);
        }

        // Credits are stored as text, the form in which TaskPrefs.getTotalCredits returns them.
        TaskPrefs.setTotalCredits(manager.context, uid, String.valueOf(creditsTaskCompletedInfo.credits));
        TaskPrefs.saveTaskCompleted(manager.context, uid, creditsTaskCompletedInfo.alias, creditsTaskCompletedInfo.completed);
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onCompleted() {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
