/*
 * Starts the three kinds of growth report and opens the growth and medal screens. Each report
 * method first returns when the device is offline or the request is disabled. It then checks a
 * flag in the TaskPrefs file named by the request tag and, only when the flag is unset, calls
 * CreditsRepository and subscribes a reply handler that writes the flag back. completeTask needs a
 * task list fetched today, while completeAction and completeMedal reset the tag's stored state on
 * their first call of a new day. Results come back only through the subscribers; the methods
 * return nothing.
 */
package app.credits.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.config.AnimResources;
import app.growth.callback.TaskCallback;
import app.growth.storage.LocalCache;
import app.growth.storage.SignatureUtil;
import app.growth.storage.TaskPrefs;
import app.credits.task.request.TaskRequest;

import com.jalmelio.growth.config.deviceinfo.DeviceInfo;

import java.security.SecureRandom;

public class GrowthManager {

    /**
     * Application context, so the shared instance holds no Activity; the subscribers use it for
     * prefs, toasts and starting screens.
     */
    Context context;
    public static GrowthManager instance;

    private static final SecureRandom NONCE_RANDOM = new SecureRandom();

    /**
     * Builds six random decimal digits with leading zeros kept, for example 045913, giving one
     * million possible values per signed request.
     */
    private static String newNonce() {
        StringBuilder nonce = new StringBuilder();
        for (int j = 0; j < 6; j++) {
            nonce.append(NONCE_RANDOM.nextInt(10));
        }
        return nonce.toString();
    }

    /**
     * Returns the first instance created; the context given to any later call is ignored.
     */
    public static GrowthManager getInstance(Context context) {
        if (instance == null) {
            instance = new GrowthManager(context);
        }
        return instance;
    }


    public GrowthManager(Context context) {
        this.context = context.getApplicationContext();
    }


    public void completeTask(String alais, TaskRequest request, TaskCallback callback) {

        if (DeviceInfo.getInstance(context).isDisconnected()) {
            return;
        }
        if (!request.enabled) {
            return;
        }

        Log.i("growth", "=========getTaskListDateWithUid=====kk1====" + alais);


        // The task list fetch date stored for this tag must equal today's date, so completion is
        // only reported against a list fetched today.
        String tag = request.tag;
        String fetchTaskTime = TaskPrefs.getFetchTaskTime(context, tag);
        boolean isTaskListToday = LocalCache.isTaskListToday(fetchTaskTime);
        if (!isTaskListToday) {
            return;
        }

        Log.i("growth", "=========getTaskListDateWithUid=====nn====" + alais);

        String param = request.param;
        // TaskCompletedSubscriber stores this flag from the server's completed value, so a
        // completed task is not sent again until the tag's prefs are cleared.
        boolean isTaskCompleted = TaskPrefs.isGrowthCompleted(context, tag, alais);
        if (!isTaskCompleted) {
            Log.i("growth", "=========getTaskListDateWithUid=====mm====" + alais);
            CreditsRepository.getInstance().completeTask(alais, param)
                    .subscribe(new TaskCompletedSubscriber(this, callback, tag));
        }
    }


    /**
     * 同步积分及成长值
     *
     * @param action           操作行为
     * @param actName
     * @param taskRequest
     * @param taskCompletedSrc
     */
    public void completeMedal(String action, String actName, TaskRequest taskRequest, TaskCallback taskCompletedSrc) {

        if (DeviceInfo.getInstance(context).isDisconnected()) {
            return;
        }

        if (!taskRequest.enabled) {
            return;
        }

        String tag = taskRequest.tag;
        // On the first call of a new day, every stored value for the tag is wiped, the day is
        // stamped, and this action's completed flag is stored as false.
        String preTaskTimeString = TaskPrefs.getPreTaskTime(context, tag);
        boolean isPreTasklistToday = LocalCache.isTaskListToday(preTaskTimeString);
        if (!isPreTasklistToday) {
            TaskPrefs.clearAll(context, tag);
            TaskPrefs.setPreTaskTime(context, tag, LocalCache.getTodayDate());
            TaskPrefs.saveTaskCompleted(context, tag, action, false);
        }

        Log.i("growth", "=pushUserActionMedalCompleted=======start=====");
        String param = taskRequest.param;
        // This reads the newgrowth flag, which MedalCompletedSubscriber writes under the reply's
        // type field rather than under action.
        boolean completedWithUid = TaskPrefs.isNewGrowthDone(context, tag, action);
        if (!completedWithUid) {
            // Uses whole seconds since the epoch, so 1700000000123 ms becomes 1700000000. It is
            // passed with param, nonce and action to SignatureUtil.sign, and the same values are
            // sent alongside the signature.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = newNonce();

            String mSignature = SignatureUtil.sign(param, timestamp, nonce, action);

            Log.i("growth", "=pushUserActionMedalCompleted=======timestamp=====" + timestamp + "=====nonce=====" + nonce + "=======mSignature======" + mSignature);

            CreditsRepository.getInstance().completeMedalTask(action, actName, nonce, timestamp, mSignature, param)
                    .subscribe(new MedalCompletedSubscriber(this, action, tag));
        }

    }

    /**
     * 完成行为任务，检测是否需要上传后台
     *
     * @param aciton           操作行为
     * @param taskRequest
     * @param taskCompletedSrc 任务完成回调
     */
    public void completeAction(String aciton, TaskRequest taskRequest, TaskCallback taskCompletedSrc) {

        if (DeviceInfo.getInstance(context).isDisconnected()) {
            return;
        }

        if (!taskRequest.enabled) {
            return;
        }

        String tag = taskRequest.tag;
        String preTaskTimeString = TaskPrefs.getPreTaskTime(context, tag);
        boolean isPreTasklistToday = LocalCache.isTaskListToday(preTaskTimeString);
        if (!isPreTasklistToday) {
            TaskPrefs.clearAll(context, tag);
            TaskPrefs.setPreTaskTime(context, tag, LocalCache.getTodayDate());
            TaskPrefs.saveTaskCompleted(context, tag, aciton, false);
        }

        Log.i("growth", "=pushUserActionTaskCompleted=======start===aciton==" + aciton);
        String param = taskRequest.param;
        // ActionCompletedSubscriber sets this flag to the reply's isLimited, so the action is
        // reported again until a limited reply arrives or the next day's reset clears it.
        boolean completedWithUid = TaskPrefs.isNewGrowthDone(context, tag, aciton);
        Log.i("growth", "=pushUserActionTaskCompleted=======start===completedWithUid==" + completedWithUid);
        if (!completedWithUid) {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = newNonce();
            String mSignature = SignatureUtil.sign(param, timestamp, nonce, aciton);

            Log.i("growth", "=pushUserActionTaskCompleted=======timestamp=====" + timestamp + "=====nonce=====" + nonce + "=======mSignature======" + mSignature);

            CreditsRepository.getInstance().completeAction(aciton, nonce, timestamp, mSignature, param)
                    .subscribe(new ActionCompletedSubscriber(this, taskCompletedSrc, tag));
        }
    }


    public static void openGrowthDialog(Context context) {
        Uri parse = Uri.parse("growthapp://mine.growthdialog");
        Intent intent = new Intent(Intent.ACTION_VIEW);//创建Intent
        // Starting an activity from a non-Activity context needs a new task flag. The subscribers
        // pass the application context, so they take this branch.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(parse);//为Intent设置数据
        context.startActivity(intent);//执行意图
        // The enter animation is only applied when an Activity started the screen.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(AnimResources.tm_mine_growth_dialog_in, 0);
        }
    }

    public static void openMedalDetail(Context context, String targetUri) {
        Uri parse = Uri.parse("growthapp://mine.medaldetail");
        Intent intent = new Intent(Intent.ACTION_VIEW);//创建Intent
        // Passes the targetUri from the medal reply through to the detail screen.
        intent.putExtra("targetUri", targetUri);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setData(parse);//为Intent设置数据
        context.startActivity(intent);//执行意图
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(AnimResources.tm_mine_growth_dialog_in, 0);
        }
    }
}
