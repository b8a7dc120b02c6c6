/*
 * Builds the shared Retrofit stack and the request pipelines on top of it. The client and its
 * ApiService are static and created lazily with double-checked locking on volatile fields.
 * switchBaseUrl advances to the next production host and clears both, so the next getService
 * builds a new client from ServerConfig.getCurrentHost(). The request methods fetch the envelope,
 * unwrap it and decode the payload, while transform unwraps a typed envelope and sets threads.
 */
package com.jalmelio.thememanager.data.api;

import app.config.AppBootstrap;
import app.config.ServerConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.JsonElement;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static volatile ApiService service;
    private static volatile RetrofitClient instance;
    private Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient();
        // Every request passes through AuthInterceptor; failed connections are retried, and
        // connecting gives up after 5 seconds.
        OkHttpClient.Builder builder = client.newBuilder()
                .addInterceptor(AuthInterceptor.getInstance())
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS);

        Retrofit retrofit = new Retrofit.Builder()
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ServerConfig.getCurrentHost())
                .build();
        this.retrofit = retrofit;
    }

    /**
     * Built from getInstance(), so after switchBaseUrl clears both fields the service is recreated
     * against the new host.
     */
    public static ApiService getService() {
        if (service == null) {
            synchronized (RetrofitClient.class) {
                if (service == null) {
                    service = getInstance().create(ApiService.class);
                }
            }
        }
        return service;
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public void switchBaseUrl() {
        synchronized (RetrofitClient.class) {
            // Only the current client may switch, so a client replaced by an earlier switch cannot
            // move past another host.
            if (instance != this) {
                return;
            }
            // Stops at the last host: with three hosts the index goes from 0 to 1 to 2 and then
            // stays at 2.
            if (ServerConfig.serverIndex >= ServerConfig.productionHosts.length - 1) {
                return;
            }
            ServerConfig.serverIndex++;
            // 更换url
            AppBootstrap.setContentsUrl(ServerConfig.productionHosts[ServerConfig.serverIndex]);

            // Clearing both fields makes the next getService rebuild the client and service.
            instance = null;
            service = null;
        }
    }


    public <T> T create(Class<T> clazz) {
        return retrofit.create(clazz);
    }

    public <T> Observable<T> requestData(String url, Class<T> clazz) {
        // Uses the static service rather than this instance's Retrofit and sets no schedulers, so
        // the caller chooses the threads.
        return getService().getMxApiData(url)
                .map(new ApiResultFunc<JsonElement>())
                .map(new GsonParseFunc<T>(this, clazz));
    }

    public <T> Observable<T> requestDataWithParams(String url, Map<String, String> map, Class<T> clazz) {
        return getService().getMxApiData(url, map)
                .map(new ApiResultFunc<JsonElement>())
                .map(new GsonParseMapFunc<T>(this, clazz));
    }

    /**
     * Subscribes on the io scheduler and delivers results, including ApiExceptions from a non-200
     * envelope, on the Android main thread.
     */
    public static <T> Observable<T> transform(Observable<ApiResultEntity<T>> response) {
        return response
                .map(new ApiResultFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
