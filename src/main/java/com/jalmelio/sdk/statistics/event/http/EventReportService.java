package com.jalmelio.sdk.statistics.event.http;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 上报接口：body 是 EventTransferData 的字节或 ModelEntity 的 JSON 字节，由各自的拦截器加密、压缩。
 */
public interface EventReportService {

    @POST
    Call<byte[]> report(@Url String url, @Query("appid") String appid, @Query("key") String urlKey, @Body byte[] data);
}
