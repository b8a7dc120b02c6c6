/*
 * Uploads one event at once: report goes straight through prepareData to reportData, with no
 * batching or pause. On failure the event is marked offline and saved as a new record, and a
 * network receiver is started; success needs no cleanup here.
 */
package com.jalmelio.sdk.statistics.event.strategy.report.impl.instant;

import com.jalmelio.sdk.statistics.NetworkCheckingReceiver;
import com.jalmelio.sdk.statistics.event.EventData;
import com.jalmelio.sdk.statistics.event.strategy.report.EventReportStrategy;

public class InstantEventReportStrategy extends EventReportStrategy {
    @Override
    public int getType() {
        return -1;
    }

    @Override
    public void report(EventData eventData) {
        prepareData(eventData);
    }

    @Override
    public boolean prepareData(EventData eventData) {
        return reportData(eventData);
    }

    @Override
    protected void onReportSuccess(EventData eventData) {
    }

    @Override
    protected void onReportFailure(EventData eventData) {
        eventData.setTypeToOffline();
        eventData.save();
        NetworkCheckingReceiver networkCheckingReceiver = new NetworkCheckingReceiver();
        networkCheckingReceiver.start();
    }
}
