/*
 * Handles the server reply to an incentive action report made by GrowthManager.completeAction. For
 * each reply it logs a statistics event, may show the reply's toast, opens the growth dialog on an
 * upgrade, and records a per-action flag in the TaskPrefs file named by uid, which completeAction
 * reads to skip repeat reports. Under the Rx contract, onError or onCompleted ends the stream, and
 * either one is passed on to the optional callback.
 */
package app.credits.task;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

import app.growth.callback.TaskCallback;
import app.growth.storage.GrowthPrefs;
import app.growth.storage.TaskPrefs;
import app.ui.toast.ToastUtil;

import com.jalmelio.growth.model.pojo.CreditsActionCompletedInfo;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;

class ActionCompletedSubscriber extends Subscriber<CreditsActionCompletedInfo> {
    final GrowthManager manager;
    final TaskCallback callback;
    /**
     * Holds the request tag that GrowthManager passes in; it names the preference files written
     * here.
     */
    final String uid;

    ActionCompletedSubscriber(GrowthManager manager, TaskCallback callback, String uid) {
        this.manager = manager;
        this.callback = callback;
        this.uid = uid;
    }

    @Override
    public void onNext(CreditsActionCompletedInfo creditsActionCompletedInfo) {

        Log.i("growth","=pushUserActionTaskCompleted=======onNext====="+creditsActionCompletedInfo.isUpgrade+"===creditsTaskCompletedInfo.isLimited==="+creditsActionCompletedInfo.isLimited);

        MxStatisticsAgent.onEvent("EarnPoint_Toast_Show_CX","TaskId",creditsActionCompletedInfo.action);

        String toast = creditsActionCompletedInfo.toast;
        // A null or empty toast shows nothing. A limited reply uses a long system toast, except
        // for the three actions named below, which get no toast.
        if (!TextUtils.isEmpty(toast)) {
            if (!creditsActionCompletedInfo.isLimited) {
                ToastUtil.showToast(manager.context, toast);
            } else if (creditsActionCompletedInfo.isLimited && !creditsActionCompletedInfo.action.equals("useSetDefault") && !creditsActionCompletedInfo.action.equals("useVlocker") && !creditsActionCompletedInfo.action.equals("bindPhone")) {
                Toast.makeText(manager.context, toast, Toast.LENGTH_LONG).show();
            }
        }
        // The growth dialog is marked pending first. It is only opened when no medal screen is
        // showing; otherwise it stays pending.
        if (creditsActionCompletedInfo.isUpgrade) {
            GrowthPrefs.saveShouldShow(manager.context, uid, "growth", 1);
            if (!GrowthPrefs.isShowing(manager.context, uid, "medal")) {
                GrowthManager.openGrowthDialog(manager.context);
            }
        }
        // The flag equals isLimited, so a reply that is not limited stores false and
        // completeAction will report the same action again.
        TaskPrefs.setNewGrowth(manager.context, uid, creditsActionCompletedInfo.action, creditsActionCompletedInfo.isLimited);

        // For these three actions a true flag is also kept in GrowthPrefs, which the day reset in
        // GrowthManager does not clear.
        if (creditsActionCompletedInfo.action.equals("useSetDefault") || creditsActionCompletedInfo.action.equals("useVlocker")||creditsActionCompletedInfo.action.equals("bindPhone")) {
            GrowthPrefs.saveNewGrowth(manager.context, uid, creditsActionCompletedInfo.action, true);
        }


    }

    @Override
    public void onError(Throwable e) {
        Log.i("growth","=pushUserActionTaskCompleted=======onError=====");
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public void onCompleted() {
        Log.i("growth","=pushUserActionTaskCompleted=======onCompleted=====");
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
