/*
 * Hands out one shared cache storage strategy and one shared instant storage strategy, each built
 * on its first request.
 */
package com.jalmelio.sdk.statistics.event.strategy.storage;

import com.jalmelio.sdk.statistics.event.strategy.storage.impl.CacheEventStorageStrategy;
import com.jalmelio.sdk.statistics.event.strategy.storage.impl.InstantEventStorageStrategy;

public class EventStorageStrategyFactory {
    
    /**
     * Null until the matching create method is first called; after that, the method returns this
     * same object every time.
     */
    private static EventStorageStrategy sCacheStorageStrategy = null;
    private static EventStorageStrategy sInstantStorageStrategy = null;
    
    public static EventStorageStrategy createCacheStorageStrategy() {
        if (sCacheStorageStrategy == null) {
            sCacheStorageStrategy = new CacheEventStorageStrategy();
        }
        return sCacheStorageStrategy;
    }
    
    public static EventStorageStrategy createInstantStorageStrategy() {
        if (sInstantStorageStrategy == null) {
            sInstantStorageStrategy = new InstantEventStorageStrategy();
        }
        return sInstantStorageStrategy;
    }

}
