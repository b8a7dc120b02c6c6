package com.jalmelio.sdk.statistics.event.strategy.report;

import com.jalmelio.sdk.statistics.event.strategy.report.impl.cache.DelayCacheEventReportStrategy;
import com.jalmelio.sdk.statistics.event.strategy.report.impl.cache.StandardCacheEventReportStrategy;
import com.jalmelio.sdk.statistics.event.strategy.report.impl.instant.InstantEventReportStrategy;
import com.jalmelio.sdk.statistics.event.strategy.report.impl.offline.OfflineEventReportStrategy;

public class EventReportStrategyFactory {

    /**
     * 缓存事件默认走标准缓存策略：存库，满 getCacheReportSize 条或超过上报间隔时上报。
     */
    public static EventReportStrategy createCacheReportStrategy() {
        return createStandardCacheReportStrategy();
    }

    public static EventReportStrategy createDelayCacheReportStrategy() {
        return new DelayCacheEventReportStrategy();
    }

    public static EventReportStrategy createInstantReportStrategy() {
        return new InstantEventReportStrategy();
    }

    public static EventReportStrategy createOfflineReportStrategy() {
        return new OfflineEventReportStrategy();
    }

    public static EventReportStrategy createStandardCacheReportStrategy() {
        return new StandardCacheEventReportStrategy();
    }
}
