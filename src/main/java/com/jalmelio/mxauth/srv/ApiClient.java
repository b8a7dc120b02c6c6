/*
 * Builds the Retrofit service used for account requests and adds common query parameters to each
 * outgoing call. Two holder classes create the client, then the service, lazily on first use of
 * getService. Every request through this client passes through QueryInterceptor, which adds the
 * account token for hosts matching the base URL and a device summary once setContext has supplied
 * a context; until then mobileInfo is the text null.
 */
package com.jalmelio.mxauth.srv;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.account.ApiUrls;

import com.jalmelio.mxauth.account.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import com.jalmelio.mxauth.entity.RegionInfo;
import com.jalmelio.mxauth.entity.UserProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class ApiClient {
    public static class ClientHolder{
        public static ApiClient instance = new ApiClient();
    }
    /**
     * Only the connect and write timeouts are set to 10 seconds; the read timeout keeps OkHttp's
     * default.
     */
    private ApiClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient().newBuilder();
        httpClientBuilder.addInterceptor(new QueryInterceptor());
        httpClientBuilder.connectTimeout(10, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(10, TimeUnit.SECONDS);
        OkHttpClient client = httpClientBuilder.build();

        // The Gson converter turns JSON bodies into ApiResultEntity objects, and the RxJava
        // adapter lets service methods return rx Observables.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.getBaseUrl())
                .build();

    }

    private Context appContext;
    private Retrofit retrofit;

    /**
     * Keeps the application context for QueryInterceptor; until this is called, requests send
     * mobileInfo as null.
     */
    public void setContext(Application context){
        appContext = context.getApplicationContext();
    }

    /**
     * Creating the service in its own holder defers it until getService is first called, and
     * forces ClientHolder, and so the client, to initialize first.
     */
    private static class ServiceHolder {
        static final ApiService service = ClientHolder.instance.retrofit.create(ApiService.class);
    }

    public static ApiService getService(){
        return ServiceHolder.service;
    }

    /**
     * Paths resolve against the base URL, except bindPhone, whose leading slash makes Retrofit
     * resolve it from the host root, and getRegions, whose absolute URL replaces the base and so
     * gets a token only if its host matches. The upload part names put a filename into the
     * multipart Content-Disposition header.
     */
    public interface ApiService {
        /**
         * 获取用户信息
         */
        @GET("accounts.php?do=Profile.Get")
        rx.Observable<ApiResultEntity<UserProfile>> getProfile();

        /**
         * 修改用户信息
         */
        @GET("accounts.php?do=Profile.Modify")
        rx.Observable<ApiResultEntity<Boolean>> updateProfile(@QueryMap Map<String, String> param);

        /**
         * 修改用户密码
         */
        @GET("accounts.php?do=Password.Modify")
        rx.Observable<ApiResultEntity<Boolean>> changePassword(@Query("password_old") String oldpassword,
                                                               @Query("password_new") String password);

        /**
         * 修改用户头像
         */
        @Multipart
        @POST("accounts.php?do=Profile.Avatar")
        rx.Observable<ApiResultEntity<Boolean>> uploadAvatar(
                @Part("file\"; filename=\"image.jpg")
                RequestBody requestFile);

        /**
         * 修改用户背景
         */
        @Multipart
        @POST("accounts.php?do=Profile.Thumb")
        rx.Observable<ApiResultEntity<Boolean>> uploadThumb(
                @Part("file\"; filename=\"image.jpg")
                RequestBody requestFile);

        /**
         * 绑定手机号
         */
        @GET("/growth.php?do=Lrqd.Task&type=bindPhone")
        rx.Observable<ApiResultEntity<Boolean>> bindPhone();

        /**
         * 获取城市信息
         */
        @GET("http://mobile.example/json.php?do=User.Misc.Location")
        rx.Observable<ApiResultEntity<ArrayList<RegionInfo>>> getRegions();
    }

    public class QueryInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request newRequest = null;
            HttpUrl originalHttpUrl = original.url();

            HttpUrl.Builder httpUrlBuilder = originalHttpUrl.newBuilder();
            // retrofit is read at request time, after the constructor has assigned it; the token
            // goes only to the base URL's host.
            if (originalHttpUrl.host().equals(retrofit.baseUrl().host()))
                httpUrlBuilder.setQueryParameter("token",MxAccount.getToken());
            // Set first so the parameter is present even without a context, then overwritten with
            // the device summary when one exists.
            httpUrlBuilder.setQueryParameter("mobileInfo","null");
            if (appContext != null)
                httpUrlBuilder.setQueryParameter("mobileInfo",DeviceInfo.getInstance(appContext).getSummaryString());
            HttpUrl url = httpUrlBuilder.build();

            // Rebuilds the request with the same method and body, changing only the URL.
            newRequest = original.newBuilder()
                    .method(original.method(), original.body())
                    .url(url)
                    .build();
            // The token is masked and passwords are removed so they do not end up in the log
            HttpUrl loggedUrl = newRequest.url().newBuilder().setQueryParameter("token", "***")
                    .removeAllQueryParameters("password_old").removeAllQueryParameters("password_new").build();
            Log.i("double", "==========kk=====newRequest.url()======" + loggedUrl);
            return chain.proceed(newRequest);
        }
    }




}
