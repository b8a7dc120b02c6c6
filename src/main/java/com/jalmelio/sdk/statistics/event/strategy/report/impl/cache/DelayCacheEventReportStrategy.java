package com.jalmelio.sdk.statistics.event.strategy.report.impl.cache;

import android.os.SystemClock;

import com.jalmelio.sdk.statistics.NetworkCheckingReceiver;
import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.EventEntity;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategy;

/**
 * 延迟的缓存上报策略：延迟事件存库时带一个 1~5 小时后的时间，由 DelayDataScheduler 定时上报到期的事件。
 */
public class DelayCacheEventReportStrategy extends EventReportStrategy {

    @Override
    public int getType() {
        return EventEntity.TYPE_DELAY;
    }

    /**
     * Adding only stores the event; it is sent when its delay time has passed.
     */
    @Override
    public void report(EventData eventData) {
    }

    @Override
    public boolean prepareData(EventData eventData) {
        while (eventData.getData()) {
            if (!reportData(eventData)) {
                return false;
            }
            SystemClock.sleep(1000);
        }
        return true;
    }

    @Override
    protected void onReportSuccess(EventData eventData) {
        eventData.delete();
    }

    @Override
    protected void onReportFailure(EventData eventData) {
        eventData.setTypeToOffline();
        eventData.update();
        new NetworkCheckingReceiver().start();
    }
}
