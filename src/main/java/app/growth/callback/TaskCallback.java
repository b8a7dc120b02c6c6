/*
 * Result of one task report: success, or failure with its cause.
 */
package app.growth.callback;

public interface TaskCallback {
    void onSuccess();

    void onFailure(Throwable error);
}
