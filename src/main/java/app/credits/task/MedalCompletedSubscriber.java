/*
 * Handles the server reply to a medal report from GrowthManager.completeMedal. When a medal was
 * granted, it marks the medal screen pending and stores its target. It opens the detail screen
 * only if the growth dialog is neither showing nor pending, so an upgrade's dialog takes priority.
 * It then records the flag under the reply's type in the tag's TaskPrefs file.
 */
package app.credits.task;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import rx.Subscriber;

import app.growth.storage.GrowthPrefs;
import app.growth.storage.TaskPrefs;

import com.jalmelio.growth.model.pojo.MedalTaskCompletedInfo;

class MedalCompletedSubscriber extends Subscriber<MedalTaskCompletedInfo> {
    final GrowthManager manager;
    final String action;
    final String uid;

    MedalCompletedSubscriber(GrowthManager manager, String action, String uid) {
        this.manager = manager;
        this.action = action;
        this.uid = uid;
    }

    @Override
    public void onNext(MedalTaskCompletedInfo creditsTaskCompletedInfo) {
        Log.i("growth", "=pushUserActionMedalCompleted=======creditsTaskCompletedInfo=====" + creditsTaskCompletedInfo.targetUri + "====isGet=====" + creditsTaskCompletedInfo.isGet);

        if (creditsTaskCompletedInfo.isGet) {
            GrowthPrefs.saveShouldShow(manager.context, uid, "medal", 1);
            GrowthPrefs.saveMedalTargetUri(manager.context, uid, creditsTaskCompletedInfo.targetUri);
            if (!GrowthPrefs.isShowing(manager.context, uid, "growth") && GrowthPrefs.getShouldShow(manager.context, uid, "growth") == 0) {
                GrowthManager.openMedalDetail(manager.context, creditsTaskCompletedInfo.targetUri);
            }
        }
        TaskPrefs.setNewGrowth(manager.context, uid, creditsTaskCompletedInfo.type, creditsTaskCompletedInfo.isLimited);

    }

    @Override
    public void onError(Throwable e) {
        // Errors reach the user only for the act action; other errors are just logged, and no
        // callback is told.
        if (!TextUtils.isEmpty(action) && action.equals("act")) {
            Toast.makeText(manager.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        Log.i("growth", "=pushUserActionMedalCompleted=======onError===mm==" + e.getLocalizedMessage());
    }

    @Override
    public void onCompleted() {
        Log.i("growth", "=pushUserActionMedalCompleted=======onCompleted=====");
    }
}
