package app.net.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * An interface for a cache keyed by a String with a byte array as data.
 */
public interface Cache {
    /**
     * Retrieves an entry from the cache.
     * @param key Cache key
     * @return The cached {@link Entry}
     */
    public Entry get(String key);

    /**
     * Adds or replaces an entry to the cache.
     * @param key Cache key
     * @param entry Entry to store
     */
    public void put(String key, Entry entry);

    /**
     * Initializes the cache.
     */
    public void initialize();

    /**
     * Data and metadata for an entry returned by the cache.
     */
    public static class Entry {
        /** The data returned from cache. */
        public byte[] data;

        /** ETag of the entry. */
        public String etag;

        /** Server date of the entry. */
        public long serverDate;

        /** The last modified date for the requested object. */
        public long lastModified;

        /** TTL for this record. */
        public long ttl;

        /** Soft TTL for this record. */
        public long softTtl;

        /** Response headers of the entry. */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public List< com.bytedance.sdk.adnet.core.a_2> allResponseHeaders;

        public int statusCode;

        /** True if the entry is expired. */
        public boolean isExpired() {
            // ttl is an absolute wall-clock time in milliseconds, not a duration. With ttl = now +
            // 60000 the entry expires one minute later.
            return this.ttl < System.currentTimeMillis();
        }

        /** True if the soft TTL has passed. */
        public boolean isSoftExpired() {
            // Same comparison as isExpired but against softTtl. The two times are checked
            // independently, so neither result implies the other.
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
