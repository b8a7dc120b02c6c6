/*
 * Callback contract for handling a target POJO, URL, URI or target object, running delayed work
 * and opening pages.
 */
package app.theme.callback;

import android.net.Uri;

import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

public interface ActionHandler {
    void handlePojo(BaseTargetPOJO pojo);

    void handleUrl(String url);

    void handleUri(Uri uri);

    void handleTarget(ActionTarget target);

    void runDelayed(Runnable r, int delay);

    void openPage(String path);
}
