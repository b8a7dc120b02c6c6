/*
 * Configures the MxStatisticsAgent with the ROM version, model and event app credentials, debug
 * and log flags and the channel, and then calls init last, so that every setting is already in
 * place when the agent starts.
 */
package com.jalmelio.thememanager.statistic;

import android.app.Application;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.utils.DeviceUtils;

public class StatisticsInitializer {
    public static void initStatistics(Application application, boolean isDebug, String channel) {
        MxStatisticsAgent.setCustomRom(DeviceUtils.getRomVersion());
        MxStatisticsAgent.setModelAppInfo("YOUR_APP_ID", "YOUR_MODEL_APP_KEY");
        MxStatisticsAgent.setEventAppInfo("YOUR_APP_ID", "YOUR_EVENT_APP_SECRET", "YOUR_EVENT_APP_KEY");
        MxStatisticsAgent.enableDebug(isDebug);
        MxStatisticsAgent.enableLog(isDebug);
        MxStatisticsAgent.setChannel(channel);
        // Only debug builds set a cache report size of 1; release builds keep whatever size the
        // agent uses by default.
        if (isDebug) {
            MxStatisticsAgent.setCacheReportSize(1);
        }
        MxStatisticsAgent.init(application);
    }
}
