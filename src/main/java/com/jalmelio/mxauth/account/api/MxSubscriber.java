/*
 * Rx subscriber base that turns every error into an ApiException before handing it to subclasses.
 */
package com.jalmelio.mxauth.account.api;

import rx.Subscriber;

public abstract class MxSubscriber<T> extends Subscriber<T> {

    protected abstract void onError(ApiException e);

    @Override
    public void onError(Throwable e) {
        this.onError(new ApiException(e));
    }
}
