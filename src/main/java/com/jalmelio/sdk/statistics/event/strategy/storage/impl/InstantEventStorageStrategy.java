package com.jalmelio.sdk.statistics.event.strategy.storage.impl;

import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.strategy.storage.EventStorageStrategy;

/**
 * Instant events are sent straight from memory; only a failed send stores them (as offline).
 */
public class InstantEventStorageStrategy implements EventStorageStrategy {

    @Override
    public void store(EventData eventData) {
    }
}
