/*
 * Turns the remote API's wrapped responses into plain result streams. Each public call gets an
 * Observable of a result envelope from RetrofitClient's API. applySchedulers then unwraps the
 * envelope, failing the stream when its code is not 200, and a per-type mapper passes the payload
 * on. Network work is subscribed on the IO scheduler, and values are delivered on the Android main
 * thread. One shared instance is created lazily by getInstance.
 */
package app.credits.task;

import rx.Observable;

import com.jalmelio.growth.model.entity.GrowthResultEntity;
import com.jalmelio.growth.model.pojo.CreditsActionCompletedInfo;
import com.jalmelio.growth.model.pojo.CreditsTaskCompletedInfo;
import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;
import com.jalmelio.growth.model.pojo.MedalTaskCompletedInfo;

import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class CreditsRepository {

    public static CreditsRepository instance;

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static CreditsRepository getInstance() {
        if (instance == null) {
            instance = new CreditsRepository();
        }
        return instance;
    }

    private Observable<CreditsTaskCompletedInfo> mapTaskCompleted(Observable<GrowthResultEntity<CreditsTaskCompletedInfo>> ob) {
        return applySchedulers(ob).map(new TaskCompletedMapper(this));
    }

    private Observable<CreditsTaskListPOJO> mapTaskList(Observable<GrowthResultEntity<CreditsTaskListPOJO>> ob) {
        return applySchedulers(ob).map(new TaskListMapper(this));
    }

    private Observable<MedalTaskCompletedInfo> mapMedalCompleted(Observable<GrowthResultEntity<MedalTaskCompletedInfo>> ob) {
        return applySchedulers(ob).map(new MedalCompletedMapper(this));
    }

    private Observable<CreditsActionCompletedInfo> mapActionCompleted(Observable<GrowthResultEntity<CreditsActionCompletedInfo>> ob) {
        return applySchedulers(ob).map(new ActionCompletedMapper(this));
    }

    public Observable<CreditsTaskListPOJO> fetchTaskList(CharSequence params) {
        return mapTaskList(RetrofitClient.getApi().fetchTasks(params));
    }

    public Observable<CreditsTaskCompletedInfo> completeTask(String taskId, CharSequence params) {
        return mapTaskCompleted(RetrofitClient.getApi().completeTask(taskId, params));
    }

    public Observable<CreditsActionCompletedInfo> completeAction(String actionPath, String actionId, String gaUuId, String schedule, CharSequence params) {
        return mapActionCompleted(RetrofitClient.getApi().completeAction(actionPath, actionId, gaUuId, schedule, params));
    }

    public Observable<MedalTaskCompletedInfo> completeMedalTask(String actionPath, String actionId, String gaUuId, String medalId, String schedule, CharSequence params) {
        return mapMedalCompleted(RetrofitClient.getApi().completeMedal(actionPath, actionId, gaUuId, medalId, schedule, params));
    }


    /**
     * Unwrapping runs inside the chain, so a non-200 envelope reaches the subscriber as onError,
     * delivered on the main thread like normal values.
     */
    public <T> Observable<T> applySchedulers(Observable<GrowthResultEntity<T>> ob) {
        return ob.map(new ResultUnwrapper()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public class ResultUnwrapper<T> implements Func1<GrowthResultEntity<T>, T> {
        @Override
        public T call(GrowthResultEntity<T> entity) {
            // Any code other than 200, such as 500, throws with the server message, which RxJava
            // turns into an error notification. For 200 the data field is returned as is.
            if (entity.code != 200) {
                throw new RuntimeException(entity.message);
            }
            return entity.data;
        }
    }
}
