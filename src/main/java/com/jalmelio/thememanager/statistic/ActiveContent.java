/*
 * Statistics content record tagged with act "active" and type "base" that, at construction,
 * captures the creation time in milliseconds, the platform display build string and the ROM
 * version from DeviceUtils.
 */
package com.jalmelio.thememanager.statistic;

import android.os.Build;

import com.jalmelio.sdk.statistics.model.Content;
import com.jalmelio.thememanager.utils.DeviceUtils;

public class ActiveContent extends Content {
    private long timestamp;
    private String osbuild = "";
    private String osbuildshanzai = "";

    public ActiveContent() {
        setAct("active");
        setType("base");
        timestamp = System.currentTimeMillis();
        osbuild = Build.DISPLAY;
        osbuildshanzai = DeviceUtils.getRomVersion();
    }
}
