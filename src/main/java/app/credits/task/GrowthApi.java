/*
 * Declares the Retrofit endpoints of the growth service: GET requests to one script whose do query
 * picks the operation. Each returns an Observable of the wrapped payload, and RetrofitClient
 * builds the implementation. The token goes as a query parameter on every call. The two incentive
 * calls also carry a nonce, a timestamp and a signature made by GrowthManager.
 */
package app.credits.task;

import rx.Observable;

import com.jalmelio.growth.model.entity.GrowthResultEntity;
import com.jalmelio.growth.model.pojo.CreditsActionCompletedInfo;
import com.jalmelio.growth.model.pojo.CreditsTaskCompletedInfo;
import com.jalmelio.growth.model.pojo.CreditsTaskListPOJO;
import com.jalmelio.growth.model.pojo.MedalTaskCompletedInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GrowthApi {

    //读取所有可用的任务
    @GET("growth.php?do=Tasks")
    Observable<GrowthResultEntity<CreditsTaskListPOJO>> fetchTasks(@Query("token")CharSequence token);

    //完成任务，增加积分
    @GET("growth.php?do=Task.Complete")
    Observable<GrowthResultEntity<CreditsTaskCompletedInfo>> completeTask(@Query("alias")String alias, @Query("token")CharSequence token);

    //完成积分和成长值同步
    @GET("growth.php?do=Incentive.Task.Complete")
    Observable<GrowthResultEntity<CreditsActionCompletedInfo>> completeAction(@Query("type")String type, @Query("nonce")String nonce, @Query("timestamp")String timestamp, @Query("sign")String sign, @Query("token")CharSequence token);

    //完成任务，获取徽章
    @GET("growth.php?do=Incentive.Medal.Callback")
    Observable<GrowthResultEntity<MedalTaskCompletedInfo>> completeMedal(@Query("type")String type, @Query("actName")String actName, @Query("nonce")String nonce, @Query("timestamp")String timestamp, @Query("sign")String sign, @Query("token")CharSequence token);

}
