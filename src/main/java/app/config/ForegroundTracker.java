/*
 * Ties an application's activity lifecycle callbacks, one ActivityCallbacks object built with this
 * tracker, to a ForegroundListener kept in a package-visible field; register sets the listener
 * first and then hooks the callbacks into the application.
 */
package app.config;

import android.app.Application;

public class ForegroundTracker {

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityCallbacks(this);

    ForegroundListener listener;

    public void register(Application application, ForegroundListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }
}
