package com.jalmelio.mxauth.ui.common;

/**
 * Receive child view's event.
 */
public interface ChildViewListener {

    /**
     * Notify child view user want to retry to do something.
     */
    void onRetry(int state);
}
