/*
 * OkHttp interceptor, shared as one instance, that adds the account token to each outgoing
 * request. Once attachContext has run, it also adds a JSON device description as a query
 * parameter. It keeps the original method and body, logs the URL and passes the request down the
 * chain.
 */
package com.jalmelio.thememanager.data.api;

import android.content.Context;
import android.util.Log;

import com.jalmelio.growth.config.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private Context appContext;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        static final AuthInterceptor INSTANCE = new AuthInterceptor();
    }

    public static AuthInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // setQueryParameter replaces an existing token parameter instead of adding a second one.
        HttpUrl.Builder urlBuilder = request.url().newBuilder().setQueryParameter("token", MxAccount.getToken());
        // mobileInfo is left off until attachContext has been called.
        if (appContext!=null)
            urlBuilder.setQueryParameter("mobileInfo", DeviceInfo.getInstance(appContext).toJson());

        Request newRequest = request.newBuilder()
                .method(request.method(), request.body())
                .url(urlBuilder.build())
                .build();

        // the account token is masked so it never reaches the log
        Log.i("leain", "newRequest.url  ========theme========    "
                + newRequest.url().newBuilder().setQueryParameter("token", "***").build());
        return chain.proceed(newRequest);
    }

    /**
     * Stores the application context, so this process-wide singleton does not keep the caller's
     * component alive.
     */
    public void attachContext(Context context) {
        appContext = context.getApplicationContext();
    }
}
