/*
 * Uploads cached events in batches once enough have piled up or enough time has passed.
 * isSatisfiedToReport needs at least one event of this strategy's type, and then either the
 * configured cache size or the configured interval. report runs prepareData, which loops while
 * getData yields data, uploads it and pauses one second, and records the finish time only after a
 * pass with no failure. Success deletes the batch; failure marks it offline, updates it and starts
 * a network receiver.
 */
package com.jalmelio.sdk.statistics.event.strategy.report.impl.cache;

import android.os.SystemClock;

import com.jalmelio.sdk.statistics.NetworkCheckingReceiver;
import com.jalmelio.sdk.statistics.StatisticsConfig;
import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategy;

/**
 * 标准的缓存上报策略
 */
public class StandardCacheEventReportStrategy extends EventReportStrategy {

    @Override
    public int getType() {
        return 0;
    }

    /**
     * Shared by all instances; because it starts at 0, the interval test passes on the first
     * check.
     */
    private static long sLastReportMillis;

    @Override
    public boolean isSatisfiedToReport(EventData eventData) {
        if (eventData.count(getType()) == 0) {
            return false;
        }
        if (eventData.count(getType()) >= StatisticsConfig.getCacheReportSize()
                || System.currentTimeMillis() - sLastReportMillis >= StatisticsConfig.getCacheReportInterval()) {
            return true;
        }
        return false;
    }

    @Override
    public void report(EventData eventData) {
        prepareData(eventData);
    }

    @Override
    public boolean prepareData(EventData eventData) {
        while (eventData.getData()) {
            boolean success = reportData(eventData);
            if (!success) {
                return false;
            }
            SystemClock.sleep(1000);
        }
        sLastReportMillis = System.currentTimeMillis();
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
        NetworkCheckingReceiver networkCheckingReceiver = new NetworkCheckingReceiver();
        networkCheckingReceiver.start();
    }

}
