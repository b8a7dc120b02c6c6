/*
 * Creates either the offline or the online report strategy as a fresh instance on each call,
 * logging which one was requested.
 */
package com.jalmelio.sdk.statistics.model.strategy;

import com.jalmelio.sdk.statistics.Logger;
import com.jalmelio.sdk.statistics.model.strategy.impl.OfflineModelReportStrategy;
import com.jalmelio.sdk.statistics.model.strategy.impl.OnlineModelReportStrategy;

public class ModelReportStrategyFactory {

    /**
     * Logs under the ModelReportStrategy class name, the same tag the offline strategy uses.
     */
    private static final String TAG = ModelReportStrategy.class.getName();

    public ModelReportStrategy createOfflineReportStrategy() {
        Logger.d(TAG, "createOfflineReportStrategy()");
        return new OfflineModelReportStrategy();
    }

    public ModelReportStrategy createOnlineReportStrategy() {
        Logger.d(TAG, "createOnlineReportStrategy()");
        return new OnlineModelReportStrategy();
    }
}
