/*
 * Holds one cached report row with its id, data and common strings, and can tell whether either
 * payload field is missing.
 */
package app.cache.store;

import android.text.TextUtils;

public class CacheBean {
    public String id;
    public String data;
    public String common;

    public boolean isIncomplete() {
        // True when data or common is null or empty. The id is not checked.
        return TextUtils.isEmpty(data) || TextUtils.isEmpty(common);
    }

    @Override
    public String toString() {
        return "CacheBean [" + "id =" + id + "&data =" + data + "&common =" + common + "]";
    }
}
