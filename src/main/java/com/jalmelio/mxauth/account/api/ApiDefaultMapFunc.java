/*
 * Unwraps an ApiResultEntity in an Rx map step. A code of exactly 200 yields its data, which may
 * be null; any other code throws ApiException carrying the server's code and message.
 */
package com.jalmelio.mxauth.account.api;

import com.jalmelio.thememanager.data.entity.ApiResultEntity;
import rx.functions.Func1;

public class ApiDefaultMapFunc<T> implements Func1<ApiResultEntity<T>, T> {

    @Override
    public T call(ApiResultEntity<T> response) {
        if (response.code != 200) {//请求结果异常，返回数据，回调错误
            throw new ApiException(response.code, response.message);
        } else {//请求结果码正常，回调结果
            return response.data;
        }
    }
}
