/*
 * Retrofit GET endpoints that take the address through @Url, optionally with query parameters; the
 * payload arrives as raw JSON inside the result envelope and is decoded later.
 */
package com.jalmelio.thememanager.data.api;

import rx.Observable;

import com.google.gson.JsonElement;
import com.jalmelio.thememanager.data.entity.ApiResultEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url);

    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url, @QueryMap Map<String, String> map);
}
