package com.jalmelio.sdk.statistics.event.strategy.storage.impl;

import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.strategy.storage.EventStorageStrategy;

/**
 * Cached events go to mx_stat.db at once; the report strategy reads them back from there.
 */
public class CacheEventStorageStrategy implements EventStorageStrategy {

    @Override
    public void store(EventData eventData) {
        eventData.save();
    }
}
