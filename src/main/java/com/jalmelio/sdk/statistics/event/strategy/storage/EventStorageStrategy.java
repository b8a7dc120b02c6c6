package com.jalmelio.sdk.statistics.event.strategy.storage;

import com.jalmelio.sdk.statistics.event.EventData;

/**
 * 事件存储策略。实例由 EventStorageStrategyFactory 共享，所以不保存单次调用的数据。
 */
public interface EventStorageStrategy {

    void store(EventData eventData);
}
