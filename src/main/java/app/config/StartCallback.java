/*
 * Sets AppBootstrap.lastLoadTime to the current millis on each foreground event and calls
 * ChannelPathTracker.reportStayTime on each background event.
 */
package app.config;

import app.stats.channelpath.ChannelPathTracker;

final class StartCallback implements ForegroundTracker.ForegroundListener{

    @Override
    public void onForeground() {
        AppBootstrap.lastLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onBackground() {
        ChannelPathTracker.reportStayTime();
    }
}
