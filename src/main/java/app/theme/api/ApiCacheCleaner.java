/*
 * Clears cached data: hands ctx to the shared AuthInterceptor first, then has CacheManager clear
 * everything for that context.
 */
package app.theme.api;

import android.content.Context;

import app.credits.task.CacheManager;

import com.jalmelio.thememanager.data.api.AuthInterceptor;

public class ApiCacheCleaner {

    public static void clearAll(Context ctx) {
        AuthInterceptor.getInstance().attachContext(ctx);
        CacheManager.getInstance().clearAll(ctx);
    }
}
