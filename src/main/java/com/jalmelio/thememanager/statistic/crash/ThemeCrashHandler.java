/*
 * Crash handler that writes its logs to ServerConfig.logDir and, after the base class collects its
 * context details, adds the app's version name from DeviceUtils.
 */
package com.jalmelio.thememanager.statistic.crash;

import android.content.Context;

import app.config.ServerConfig;

import com.jalmelio.sdk.statistics.crash.CrashHandler;
import com.jalmelio.thememanager.utils.DeviceUtils;

public class ThemeCrashHandler extends CrashHandler {
    public ThemeCrashHandler() {
        super(ServerConfig.logDir);
    }

    @Override
    protected void collectContextContent(Context context) {
        super.collectContextContent(context);
        putVersionNameContextContent(DeviceUtils.getVersionName(context));
    }
}
