/*
 * Builds one Retrofit service for posting reports. Its OkHttp client appends device info to every
 * request URL, logs full bodies, and times out after 8 seconds on connect or read. Callers get the
 * service through getService, then pass a complete URL plus form fields to report and enqueue the
 * call. Gson parses each reply into ReportResponse.
 */
package app.report.net;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

import ad.report.DeviceInfo;

public class ReportApi {
    /**
     * This field is set only by the constructor, which getService runs on its first call.
     */
    private static ReportService service;
    private static ReportApi instance;

    private ReportApi(Context context) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // The parameter interceptor is added before the logging interceptor, so logged requests
        // already include mobileInfo.
        ParamInterceptor paramInterceptor = new ParamInterceptor(context);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(paramInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://stats.example/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        service = retrofit.create(ReportService.class);
    }

    /**
     * Only the first call's context is used to build the client. Later calls ignore their argument
     * and return the same service.
     */
    public static ReportService getService(Context context) {
        if (instance == null) {
            instance = new ReportApi(context);
        }
        return service;
    }

    /**
     * 设备信息为get, 其他参数为post
     */
    private class ParamInterceptor implements Interceptor {

        Context context;

        public ParamInterceptor(Context context) {
            this.context = context;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            HttpUrl originalHttpUrl = original.url();
            // This is applied to every request, including the POST, so each one carries the device
            // info string in its query.
            HttpUrl url = originalHttpUrl.newBuilder()
                    .addQueryParameter("mobileInfo", DeviceInfo.getInstance(context).toString())
                    .build();

            Request request = original.newBuilder()
                    .url(url)
                    .build();

            return chain.proceed(request);
        }
    }

    interface ReportService {
        @POST
        @FormUrlEncoded
        Call<ReportResponse> report(@Url String url, @Field("data") String data,
                                    @Field("conn") String conn, @Field("report_time") String reportTime);
    }
}
