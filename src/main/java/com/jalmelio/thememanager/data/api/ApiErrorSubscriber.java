/*
 * Rx subscriber base that wraps every error in an ApiException built with the application context
 * and passes it to onApiError.
 */
package com.jalmelio.thememanager.data.api;

import rx.Subscriber;

public abstract class ApiErrorSubscriber<T> extends Subscriber<T> {
    @Override
    public void onError(Throwable e) {
        onApiError(new ApiException(e));
    }

    protected abstract void onApiError(ApiException error);
}
