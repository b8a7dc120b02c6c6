/*
 * Task list events: onLoaded for each received list, then success or failure.
 */
package app.growth.callback;

public interface TaskListCallback {

    void onLoaded();

    void onSuccess();

    void onFailure(Throwable error);
}
