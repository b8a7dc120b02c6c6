/*
 * Rewrites each outgoing request to add common query parameters and a signature before sending it
 * on. The singleton needs init with a Context first; without it the device summary is left out and
 * package is empty. intercept adds the token, device info, package and a timestamp in seconds. It
 * then signs all query parameters through EncryptUtils, adds the result as sign, logs the URL with
 * secret parameters removed, and proceeds.
 */
package com.jalmelio.mxauth.account.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jalmelio.mxauth.account.deviceinfo.DeviceInfo;
import com.jalmelio.mxauth.account.entity.MxAccount;
import com.jalmelio.mxauth.account.utils.EncryptUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiInterceptor implements Interceptor {
    private Context mContext;
    private Random mRandom;

    /**
     * 封装 class
     * instance ApiInterceptor的实例。
     * 创建单一模式
     */
    private static class SingletonHolder {
        static final ApiInterceptor instance = new ApiInterceptor();
    }

    public static ApiInterceptor getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * Keeps the application context rather than the one passed in, so the long-lived singleton
     * does not hold a shorter-lived context.
     */
    public void init(Context context) {
        mContext = context.getApplicationContext();
        mRandom = new Random();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        /**
         * 将原URL的builder类取出
         */
        HttpUrl.Builder builder = request.url().newBuilder();

        // The token is added only when MxAccount holds a non-empty one. setQueryParameter replaces
        // any value of the same name already in the URL.
        if (!TextUtils.isEmpty(MxAccount.getToken())) {
            builder.setQueryParameter("token", MxAccount.getToken());//设置查询参数
        }
        String pkg;
        if (mContext != null) {
            builder.setQueryParameter("mobileInfo",
                    DeviceInfo.getInstance(mContext).getSummaryString());
            pkg = mContext.getPackageName();
        } else {
            pkg = "";
        }
        builder.setQueryParameter("package",pkg);


        // Whole seconds since the epoch, by integer division: 1234567 ms becomes "1234".
        builder.setQueryParameter("timestamp", System.currentTimeMillis() / 1000 + "");

        HttpUrl currentHttpUrl = builder.build();
        Map<String, String> paramsMap = new HashMap<String, String>();

        String key = "";
        // Collects every query parameter, original and added, into the map that is signed. A name
        // repeated in the URL contributes only its first value, and sign is set only after the map
        // is signed.
        for (String k : currentHttpUrl.queryParameterNames()) {
            if (TextUtils.isEmpty(k))
                continue;
            key = currentHttpUrl.queryParameter(k);
            paramsMap.put(k, key);//拆分查询参数键值对，添加到paramsMap
        }
        String newSortString = EncryptUtils.getMapString(paramsMap);
        //新签名值
        String sign = EncryptUtils.doEncrypt(newSortString);
        //新URL
        HttpUrl.Builder currentBuilder = currentHttpUrl.newBuilder();
        //改变现有的查询参数值
        currentBuilder.setQueryParameter("sign",sign);//设置查询参数
        // Keeps the original method and body; only the URL changes.
        Request newRequest = request.newBuilder().method(request.method(), request.body())
                .url(currentBuilder.build()).build();
        // 日志中不输出token、密码和第三方access_token
        Log.i("ApiInterceptor", "newRequest.url  ========mxauth========    "
                + newRequest.url().newBuilder()
                        .removeAllQueryParameters("token")
                        .removeAllQueryParameters("password")
                        .removeAllQueryParameters("old_password")
                        .removeAllQueryParameters("new_password")
                        .removeAllQueryParameters("access_token")
                        .build());
        return chain.proceed(newRequest);
    }
}
