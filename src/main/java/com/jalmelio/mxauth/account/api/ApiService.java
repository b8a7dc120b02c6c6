/*
 * Generic GET calls to any URL, optionally with a query map, returning the result envelope with
 * its data left as a raw Gson JsonElement.
 */
package com.jalmelio.mxauth.account.api;

import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import rx.Observable;

import com.google.gson.JsonElement;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url);

    @GET
    Observable<ApiResultEntity<JsonElement>> getMxApiData(@Url String url, @QueryMap Map<String, String> params);
}
