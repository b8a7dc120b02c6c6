package com.jalmelio.golden.network;

/**
 * Result of one HttpRequester call, delivered on the main thread. Both methods do nothing here;
 * subclasses override what they need.
 */
public class RequestCallback<T> {
    public void onSuccess(T result) {
    }

    /**
     * throwable is null when the server answered with a non-2xx status; statusCode is 0 when no
     * answer came.
     */
    public void onFailure(Throwable throwable, int statusCode, String content) {
    }
}
