package com.jalmelio.sdk.statistics.model.strategy;

import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.http.converter.ByteConverterFactory;
import com.jalmelio.sdk.statistics.model.ModelData;
import com.jalmelio.sdk.statistics.event.http.EventReportService;
import com.jalmelio.sdk.statistics.model.http.interceptor.EncryptInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 动态数据上报策略：把 ModelEntity 的 JSON 发到 StatisticsConfig.getAlcUrl()，再按结果处理数据。
 */
public abstract class ModelReportStrategy {

    private static final String TAG = ModelReportStrategy.class.getName();

    private static EventReportService sService;

    private static synchronized EventReportService getService() {
        if (sService == null) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new EncryptInterceptor()).build();
            sService = new Retrofit.Builder()
                    .baseUrl(StatisticsConfig.getAlcUrl())
                    .client(client)
                    .addConverterFactory(ByteConverterFactory.create())
                    .build()
                    .create(EventReportService.class);
        }
        return sService;
    }

    public boolean report(ModelData modelData) {
        boolean success = false;
        try {
            Response<byte[]> response = getService().report(StatisticsConfig.getAlcUrl(), AppInfo.getModelAppid(),
                    AppInfo.getModelUrlKey(), modelData.getModelEntity().getJson().getBytes("UTF-8")).execute();
            success = response.isSuccessful();
            Logger.d(TAG, "report() act: " + modelData.getModelEntity().getAct() + "\tcode: " + response.code());
        } catch (Exception e) {
            Logger.e(TAG, "report()", e);
        }
        if (success) {
            onReportSuccess(modelData);
        } else {
            onReportFailure(modelData);
        }
        return success;
    }

    protected abstract void onReportSuccess(ModelData modelData);

    protected abstract void onReportFailure(ModelData modelData);
}
