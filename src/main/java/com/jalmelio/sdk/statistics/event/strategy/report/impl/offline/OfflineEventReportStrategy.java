/*
 * Drains offline events (type 1) batch by batch, with a one-second pause between uploads, and
 * stops at the first failed upload, returning false. Each uploaded batch is deleted; a failure
 * leaves the stored data as it is.
 */
package com.jalmelio.sdk.statistics.event.strategy.report.impl.offline;

import android.os.SystemClock;

import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategy;

public class OfflineEventReportStrategy extends EventReportStrategy {

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Empty, so uploading happens only through prepareData.
     */
    @Override
    public void report(EventData eventData) {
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
        return true;
    }

    @Override
    protected void onReportSuccess(EventData eventData) {
        eventData.delete();
    }

    @Override
    protected void onReportFailure(EventData eventData) {
    }

}
