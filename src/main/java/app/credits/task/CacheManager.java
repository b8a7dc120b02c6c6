package app.credits.task;

import android.content.Context;

import java.io.File;

/**
 * Clears the files the app keeps in its cache directory (downloaded responses and temporary
 * files), so a new start fetches them afresh.
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearAll(Context context) {
        File dir = context.getCacheDir();
        if (dir != null) {
            deleteContents(dir);
        }
    }

    private void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
