package com.jalmelio.sdk.statistics.event.strategy.report.impl.cache;

import com.jalmelio.sdk.statistics.NetworkCheckingReceiver;
import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.EventEntity;
import com.jalmelio.sdk.statistics.event.strategy.report.impl.offline.OfflineEventReportStrategy;

/**
 * 延迟的缓存上报策略：延迟事件存库时带一个 1~5 小时后的时间，由 DelayDataScheduler 定时上报到期的事件。
 * Adding only stores the event, as for offline events; one that fails when due becomes offline.
 */
public class DelayCacheEventReportStrategy extends OfflineEventReportStrategy {

    @Override
    public int getType() {
        return EventEntity.TYPE_DELAY;
    }

    @Override
    protected void onReportFailure(EventData eventData) {
        eventData.setTypeToOffline();
        eventData.update();
        new NetworkCheckingReceiver().start();
    }
}
