/*
 * Wraps the user-facing server calls as Observables: subscriptions, theme and post actions,
 * favorites, follows, private messages, uploads, grades and medals. Each wrapper calls a method on
 * the shared Retrofit UserService and passes the ApiResultEntity stream through
 * RetrofitClient.transform, whose return type is the unwrapped payload. Yes/no actions that take a
 * single id all go through queryStatus, which hits one user.php endpoint and picks the action with
 * the do parameter. The upload helpers build OkHttp RequestBody objects from local file paths
 * before the call. The service lives in a lazy holder that initService can replace.
 */
package app.theme.api;

import rx.Observable;

import com.jalmelio.thememanager.data.api.RetrofitClient;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import com.jalmelio.thememanager.presentation.home.pojo.NewestPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.DialogPOJO;
import com.jalmelio.thememanager.presentation.message.pojo.MessagePOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeMoreListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.GradeTaskUpgradePOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MineFriendsListPOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MineGradePOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MineHomePOJO;
import com.jalmelio.thememanager.presentation.mine.pojo.MinePOJO;
import com.jalmelio.thememanager.presentation.webview.pojo.SignUserPOJO;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public class UserApi {

    /**
     * All three values go in the query string of a POST to Subscribe.Cate.Set, and cancel is sent
     * as its decimal text.
     */
    public static Observable<Boolean> setSubscription(String sub,
                                                        String token, int cancel) {
        return RetrofitClient.transform(getService().setSubscriptionCate(sub, token, cancel));
    }

    /**
     * Like the other one-argument Boolean actions, this is queryStatus with a fixed action name:
     * setThemeTop("7") requests user.php?do=Themes.ToTop&id=7.
     */
    public static Observable<Boolean> setThemeTop(String tid) {
        return queryStatus("Themes.ToTop", tid);
    }

    public static Observable<Boolean> deleteTheme(String tid) {
        return queryStatus("Themes.Del", tid);
    }

    public static Observable<Boolean> shareTheme(String tid) {
        return queryStatus("Themes.Share", tid);
    }

    public static Observable<Boolean> unshareTheme(String tid) {
        return queryStatus("Themes.UnShare", tid);
    }

    /**
     * The token is sent as the id query of Club.Sign, since queryStatus has only an action slot
     * and an id slot.
     */
    public static Observable<Boolean> signIn(String token) {
        return queryStatus("Club.Sign", token);
    }

    public static Observable<SignUserPOJO> getSignUser(String token) {
        return RetrofitClient.transform(getService().getSignUser(token));
    }

    /**
     * url is the full request address. tid goes in the query as themeid, while title and html
     * travel as the form-encoded title and contents fields.
     */
    public static Observable<Object> postThemeReview(String url, String tid,
                                                       String title, String html) {
        return RetrofitClient.transform(getService().postThemeReview(url, tid, title, html));
    }

    public static Observable<Boolean> removeFavorite(String themeid) {
        return queryStatus("Favorite.Theme.Del", themeid);
    }

    public static Observable<Boolean> addFavorite(String themeid) {
        return queryStatus("Favorite.Theme.Add", themeid);
    }

    public static Observable<Boolean> likePost(String pid) {
        return queryStatus("Club.Posts.Like", pid);
    }

    public static Observable<Boolean> unlikePost(String pid) {
        return queryStatus("Club.Posts.UnLike", pid);
    }

    public static Observable<Boolean> unpublishPost(String pid) {
        return queryStatus("Club.Posts.UnPublish", pid);
    }

    /**
     * The whole file at localImage becomes one multipart part typed image/jpeg, with no gif check.
     * The part name in the interface annotation makes it image with filename image.jpg.
     */
    public static Observable<Object> uploadImage(String url, String localImage) {
        File imgFile = new File(localImage);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        return RetrofitClient.transform(getService().uploadImage(url, requestBody));
    }

    public static Observable<Boolean> followClub(String fid) {
        return queryStatus("Club.Follow", fid);
    }

    public static Observable<MinePOJO> getMine(String pid) {
        return RetrofitClient.transform(getService().getMine(pid));
    }

    public static Observable<Boolean> checkStatus(String url, String token) {
        return RetrofitClient.transform(getService().checkStatus(url, token));
    }

    public static Observable<MessagePOJO> getMessages(String token) {
        return RetrofitClient.transform(getService().getMessages(token));
    }

    public static Observable<MineHomePOJO> getHome(int uid) {
        return RetrofitClient.transform(getService().getHome(uid));
    }

    /**
     * uid is turned into its decimal string, so 15 becomes id=15 on Friends.Follow.
     */
    public static Observable<Boolean> followUser(int uid) {
        return queryStatus("Friends.Follow", Integer.toString(uid));
    }

    public static Observable<Boolean> unfollowUser(int uid) {
        return queryStatus("Friends.UnFollow", Integer.toString(uid));
    }

    public static Observable<Boolean> sendMessage(String targetId, String message) {
        return RetrofitClient.transform(getService().sendMessage(targetId, message));
    }

    /**
     * page is sent as the type query of Message.Dialog, and target as target.
     */
    public static Observable<DialogPOJO> getDialog(String page, String target) {
        return RetrofitClient.transform(getService().getDialog(page, target));
    }

    public static Observable<MineFriendsListPOJO> getFans(String uid) {
        return RetrofitClient.transform(getService().getFans(uid));
    }

    public static Observable<MineFriendsListPOJO> getFollows(String uid) {
        return RetrofitClient.transform(getService().getFollowList(uid));
    }

    public static Observable<Boolean> sendImageMessage(String targetId, String path) {
        File imgFile = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
        // The type starts as image/jpeg and is swapped for image/gif only on a lowercase or
        // uppercase .gif suffix, so a.Gif stays jpeg. The part filename is always image.jpg, taken
        // from the interface annotation.
        if (path.endsWith(".gif") || path.endsWith(".GIF")) {
            requestBody = RequestBody.create(MediaType.parse("image/gif"), imgFile);
        }

        return RetrofitClient.transform(getService().sendImageMessage(targetId, requestBody));
    }

    /**
     * In this wrapper and in getGradeMoreList and getGradeUpgrade, the single argument is sent as
     * the token query parameter of its endpoint.
     */
    public static Observable<MineGradePOJO> getGrade(String userId) {
        return RetrofitClient.transform(getService().getGrade(userId));
    }

    public static Observable<GradeMoreListPOJO> getGradeMoreList(String incentiveId) {
        return RetrofitClient.transform(getService().getGradeMoreList(incentiveId));
    }

    public static Observable<GradeTaskUpgradePOJO> getGradeUpgrade(String nextLevel) {
        return RetrofitClient.transform(getService().getGradeUpgrade(nextLevel));
    }
    
    public static Observable<GradeTaskListPOJO> getGradeTasks(String token) {
        return RetrofitClient.transform(getService().getGradeTasks(token));
    }

    /**
     * homeUrl replaces the base path entirely, and no query parameters are added.
     */
    public static Observable<MineHomePOJO> getHomeByUrl(String homeUrl) {
        return RetrofitClient.transform(getService().getHomeByUrl(homeUrl));
    }

    /**
     * id and name go out as the medalType and medalName query values on a POST with no body
     * fields.
     */
    public static Observable<Boolean> wearMedal(String id, String name) {
        return RetrofitClient.transform(getService().wearMedal(id, name));
    }

    public static Observable<NewestPOJO> getMedals(String token) {
        return RetrofitClient.transform(getService().getMedals(token));
    }

    public static Observable<Boolean> postContent(String url, String contents) {
        return RetrofitClient.transform(getService().postContent(url, contents));
    }

    /**
     * token and tracks are both appended to url, as the token and contents query values.
     */
    public static Observable<Boolean> postContentByUrl(String url, String token, String tracks) {
        return RetrofitClient.transform(getService().postContentByUrl(url, token, tracks));
    }

    /**
     * contents becomes the contents part and each path becomes an images[] part. With an empty
     * list only contents is sent.
     */
    public static Observable<Object> uploadContentWithImages(String url, String contents, ArrayList<String> imgpaths) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-localData"), contents);
        Map<String, RequestBody> map = new HashMap<>();

        for (String image : imgpaths) {
            File imgFile = new File(image);
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
            // Each image is checked on its own: .gif or .GIF gets image/gif, and anything else,
            // including .png, is typed image/jpeg.
            if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                imgBody = RequestBody.create(MediaType.parse("image/gif"), imgFile);
            }
            // The key carries a filename into the part header: for /sdcard/a.png Retrofit writes
            // name="images[]"; filename="/sdcard/a.png". Because the keys live in a HashMap, a
            // repeated path yields a single part, and parts are not guaranteed to follow list
            // order.
            map.put("images[]\"; filename=\"" + image + "\"", imgBody);
        }

        return RetrofitClient.transform(getService().uploadContentWithImages(url, requestBody, map));
    }

    /**
     * Same as uploadContentWithImages with an extra title part. The image map is built the same
     * way, with the same gif rule and the same key format.
     */
    public static Observable<Object> postTitledWithImages(String url, String title, String contents, ArrayList<String> imgpaths) {
        RequestBody bodyTitle = RequestBody.create(MediaType.parse("multipart/form-localData"), title);
        RequestBody bodyContents = RequestBody.create(MediaType.parse("multipart/form-localData"), contents);
        Map<String, RequestBody> map = new HashMap<>();

        for (String image : imgpaths) {
            File imgFile = new File(image);
            RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), imgFile);
            if (image.endsWith(".gif") || image.endsWith(".GIF")) {
                imgBody = RequestBody.create(MediaType.parse("image/gif"), imgFile);
            }
            map.put("images[]\"; filename=\"" + image + "\"", imgBody);
        }

        return RetrofitClient.transform(getService().postTitledWithImages(url, bodyTitle, bodyContents, map));
    }

    /**
     * Rebuilds the service from RetrofitClient's current instance and stores it in the holder, so
     * later getService calls and every wrapper use the new one. The first call here also triggers
     * the holder's own creation just before the overwrite.
     */
    public static void initService() {
        UserServiceHolder.service = RetrofitClient.getInstance().create(UserService.class);
    }

    /**
     * Shared path for one-id actions: a GET to user.php with do=action and id=id, mapped to the
     * Boolean payload.
     */
    private static Observable<Boolean> queryStatus(String action, String id) {
        return RetrofitClient.transform(getService().queryStatus(action, id));
    }

    public static UserService getService() {
        return UserServiceHolder.service;
    }

    /**
     * Lazy holder: the service is created on first use, and the field is not final so initService
     * can swap it.
     */
    private static class UserServiceHolder {
        static UserService service = RetrofitClient.getInstance().create(UserService.class);
    }

    public interface UserService {
        @POST("user.php?do=Subscribe.Cate.Set")
        Observable<ApiResultEntity<Boolean>> setSubscriptionCate(@Query("subTag") String subTag, @Query("token") String token,
                                                                   @Query("cancel") int cancel);

        @POST
        Observable<ApiResultEntity<Boolean>> postContentByUrl(@Url String url, @Query("token") String token, @Query("contents") String tracks);

        @GET("user.php")
        Observable<ApiResultEntity<Boolean>> queryStatus(@Query("do") String action, @Query("id") String id);

        @Multipart
        @POST
        Observable<ApiResultEntity<Object>> uploadContentWithImages(@Url String url, @Part("contents") RequestBody body, @PartMap Map<String, RequestBody> map);

        @Multipart
        @POST
        Observable<ApiResultEntity<Object>> postTitledWithImages(@Url String url, @Part("title") RequestBody title, @Part("contents") RequestBody content, @PartMap Map<String, RequestBody> map);

        /**
         * getMine sends its pid argument as the bp query value.
         */
        @GET("user.php?do=Mine")
        Observable<ApiResultEntity<MinePOJO>> getMine(@Query("bp") String bp);

        /**
         * getMessages passes its token here, so it is sent as the page query value.
         */
        @GET("user.php?do=Message.Main")
        Observable<ApiResultEntity<MessagePOJO>> getMessages(@Query("page") String page);

        @GET("user.php?do=Home")
        Observable<ApiResultEntity<MineHomePOJO>> getHome(@Query("id") int id);

        @GET("user.php?do=Message.Dialog")
        Observable<ApiResultEntity<DialogPOJO>> getDialog(@Query("type") String type, @Query("target") String target);

        /**
         * target rides in the query string, and message goes in the form-encoded body.
         */
        @FormUrlEncoded
        @POST("user.php?do=Message.Send")
        Observable<ApiResultEntity<Boolean>> sendMessage(@Query("target") String target, @Field("message") String message);

        /**
         * The quote characters in the part name close the name value early, so the header reads
         * name="image"; filename="image.jpg".
         */
        @Multipart
        @POST("user.php?do=Message.Send")
        Observable<ApiResultEntity<Boolean>> sendImageMessage(@Query("target") String target, @Part("image\"; filename=\"image.jpg") RequestBody file);

        @Multipart
        @POST
        Observable<ApiResultEntity<Object>> uploadImage(@Url String url, @Part("image\"; filename=\"image.jpg") RequestBody file);

        /**
         * Full URL from the caller with token appended; checkStatus passes its token argument
         * straight through.
         */
        @GET
        Observable<ApiResultEntity<Boolean>> checkStatus(@Url String url, @Query("token") String tracks);

        @GET("growth.php?do=Incentive.Task.Main")
        Observable<ApiResultEntity<GradeTaskListPOJO>> getGradeTasks(@Query("token") String token);

        @GET
        Observable<ApiResultEntity<MineHomePOJO>> getHomeByUrl(@Url String url);

        //for friends
        @GET("user.php?do=Friends.FansList")
        Observable<ApiResultEntity<MineFriendsListPOJO>> getFans(@Query("uid") String uid);

        @GET("user.php?do=Friends.FollowList")
        Observable<ApiResultEntity<MineFriendsListPOJO>> getFollowList(@Query("uid") String uid);

        //for incentive
        @GET("user.php?do=Incentive.Level")
        Observable<ApiResultEntity<MineGradePOJO>> getGrade(@Query("token") String tracks);

        @GET("user.php?do=Incentive.Upgrade")
        Observable<ApiResultEntity<GradeTaskUpgradePOJO>> getGradeUpgrade(@Query("token") String nextLevel);

        @GET("growth.php?do=Incentive.Task.Show")
        Observable<ApiResultEntity<GradeMoreListPOJO>> getGradeMoreList(@Query("token") String token);

        @GET("growth.php?do=Incentive.Medal.Main")
        Observable<ApiResultEntity<NewestPOJO>> getMedals(@Query("token") String token);

        @POST("growth.php?do=Incentive.Medal.Wear")
        Observable<ApiResultEntity<Boolean>> wearMedal(@Query("medalType") String medalType, @Query("medalName") String medalName);

        //for sign user
        @GET
        Observable<ApiResultEntity<SignUserPOJO>> getSignUser(@Url String url);

        @FormUrlEncoded
        @POST
        Observable<ApiResultEntity<Object>> postThemeReview(@Url String url, @Query("themeid") String tid,
                                                              @Field("title") String title, @Field("contents") String html);

        /**
         * contents goes in the query string of a POST to the caller's url, and there are no body
         * fields.
         */
        @POST
        Observable<ApiResultEntity<Boolean>> postContent(@Url String url, @Query("contents") String tracks);
    }
}
