/*
 * Rx step for requestData that decodes the envelope's JSON payload into the requested class with a
 * fresh Gson; a malformed payload throws, and ApiException maps that to JSON_ERROR.
 */
package com.jalmelio.thememanager.data.api;

import rx.functions.Func1;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

class GsonParseFunc<T> implements Func1<JsonElement, T> {

    final RetrofitClient client;
    final Class<T> type;

    GsonParseFunc(RetrofitClient client, Class<T> type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public T call(JsonElement error) {
        return new Gson().fromJson(error, type);
    }
}
