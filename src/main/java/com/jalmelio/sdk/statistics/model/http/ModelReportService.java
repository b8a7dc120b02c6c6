package com.jalmelio.sdk.statistics.model.http;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 动态数据上报接口：body 是 ModelEntity 的 JSON 字节，由拦截器加密、压缩。
 */
public interface ModelReportService {

    @POST
    Call<byte[]> report(@Url String url, @Query("appid") String appid, @Query("key") String urlKey, @Body byte[] data);
}
