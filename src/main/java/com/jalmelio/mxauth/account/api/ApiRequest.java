package com.jalmelio.mxauth.account.api;

import com.jalmelio.mxauth.account.Constants;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit for the account server. Its base is Constants.API_BASE as it stands when the first
 * account request is built, after MxAccountApplication.init; every request goes through
 * ApiInterceptor (token, device info, sign).
 */
public class ApiRequest {

    private final Retrofit retrofit;

    private static class SingletonHolder {
        static final ApiRequest instance = new ApiRequest();
    }

    public static ApiRequest getInstance() {
        return SingletonHolder.instance;
    }

    private ApiRequest() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(ApiInterceptor.getInstance())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(Constants.API_BASE)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Unwraps the envelope (a code other than 200 becomes an ApiException with the server's
     * message), runs the request on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable<T> observableHandle(Observable<ApiResultEntity<T>> observable) {
        return observable.map(new ApiDefaultMapFunc<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
