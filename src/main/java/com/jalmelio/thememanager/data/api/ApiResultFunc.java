/*
 * Unwraps the server envelope: a code of exactly 200 yields data, and any other code, such as 500,
 * becomes an ApiException carrying that code and message, which reaches onError.
 */
package com.jalmelio.thememanager.data.api;

import rx.functions.Func1;

import com.jalmelio.thememanager.data.entity.ApiResultEntity;

public class ApiResultFunc<T> implements Func1<ApiResultEntity<T>, T> {
    @Override
    public T call(ApiResultEntity<T> response) {
        if (response.code != 200) {
            throw new ApiException(response.code, response.message);
        }
        return response.data;
    }
}
