/*
 * Wraps the cache helper behind a process-wide singleton, exposing save for failed reports and a
 * serialized takeNext to pull them back out.
 */
package app.cache.store;

import android.content.Context;

public class CacheManager {
    private CacheDbHelper dbHelper;
    /**
     * The field is volatile so the double-checked lock in getInstance publishes a fully built
     * instance.
     */
    private static volatile CacheManager instance;

    public CacheManager(Context context) {
        if (dbHelper == null) {
            dbHelper = new CacheDbHelper(context);
        }
    }

    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(context);
                }
            }
        }
        return instance;
    }

    public void save(String data, String common) {
        dbHelper.save(data, common);
    }

    /**
     * The method is synchronized so concurrent callers cannot read and advance the helper's
     * nextRow at the same time. save is not synchronized.
     */
    public synchronized CacheBean takeNext() {
        return dbHelper.takeNext();
    }
}
