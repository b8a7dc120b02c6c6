package com.jalmelio.mxauth.ui.common;

/**
 * A holder of another child view.
 */
public interface ChildViewHost {

    /**
     * Set a listener to receive child view's events.
     */
    void setOnChildViewListener(ChildViewListener listener);

    /**
     * Notify child view to be a new state.
     */
    void onStateChanged(int state);
}
