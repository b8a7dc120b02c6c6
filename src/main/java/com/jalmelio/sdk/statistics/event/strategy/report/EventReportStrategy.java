package com.jalmelio.sdk.statistics.event.strategy.report;

import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.EventTransferData;
import com.jalmelio.sdk.statistics.event.http.EventReportService;
import com.jalmelio.sdk.statistics.event.http.converter.ByteConverterFactory;
import com.jalmelio.sdk.statistics.event.http.interceptor.CompressInterceptor;
import com.jalmelio.sdk.statistics.event.http.interceptor.EncryptInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 事件上报策略：决定事件的类型、何时上报，以及上报成功或失败后如何处理数据。
 */
public abstract class EventReportStrategy {

    private static final String TAG = EventReportStrategy.class.getName();

    private static EventReportService sService;

    /**
     * The body is the 3-byte header plus the protobuf data; the interceptors run in the order
     * added: DES and XOR first, then deflate.
     */
    private static synchronized EventReportService getService() {
        if (sService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new EncryptInterceptor())
                    .addInterceptor(new CompressInterceptor())
                    .build();
            sService = new Retrofit.Builder()
                    .baseUrl(StatisticsConfig.getEventUrl())
                    .client(client)
                    .addConverterFactory(ByteConverterFactory.create())
                    .build()
                    .create(EventReportService.class);
        }
        return sService;
    }

    public abstract int getType();

    public boolean isSatisfiedToReport(EventData eventData) {
        return true;
    }

    public abstract void report(EventData eventData);

    public abstract boolean prepareData(EventData eventData);

    /**
     * Sends the events held in eventData as one batch, then hands them to onReportSuccess or
     * onReportFailure.
     */
    protected boolean reportData(EventData eventData) {
        boolean success = false;
        try {
            Response<byte[]> response = getService().report(StatisticsConfig.getEventUrl(), AppInfo.getEventAppid(),
                    AppInfo.getEventUrlKey(), new EventTransferData(eventData).serialize()).execute();
            success = response.isSuccessful();
            Logger.d(TAG, "reportData() events: " + eventData.getEntities().size() + "\tcode: " + response.code());
        } catch (Exception e) {
            Logger.e(TAG, "reportData()", e);
        }
        if (success) {
            onReportSuccess(eventData);
        } else {
            onReportFailure(eventData);
        }
        return success;
    }

    protected abstract void onReportSuccess(EventData eventData);

    protected abstract void onReportFailure(EventData eventData);
}
