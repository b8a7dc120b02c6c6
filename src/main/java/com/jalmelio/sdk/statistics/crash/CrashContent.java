/*
 * Builds one crash report for upload. The constructor records the creation time, app version name
 * and code, network state, IP address and Android SDK level. setStackTrace stores the text that
 * CrashHandler saved, taking a leading "version name: " line out of it. report then sends the
 * record with a Base whose ver is that crash-time version, when one was found. setStackTrace must
 * run before report, or the crash-time version is never applied.
 */
package com.jalmelio.sdk.statistics.crash;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.jalmelio.sdk.statistics.AppInfo;
import com.jalmelio.sdk.statistics.DeviceInfo;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.sdk.statistics.model.Base;
import com.jalmelio.sdk.statistics.model.Content;

class CrashContent extends Content {

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("ver")
    private String versionName;

    @SerializedName("vcode")
    private int versionCode;

    @SerializedName("net")
    private String network;

    @SerializedName("ipaddr")
    private String ipAddress;

    @SerializedName("androidsdk")
    private int sdk;

    @SerializedName("message")
    private String stackTrace;

    /**
     * Version recorded when the crash was written. It can differ from versionName, because saved
     * crashes are reported on a later run. Being transient keeps it out of the Gson body.
     */
    private transient String versionNameExceptionOccurred;

    CrashContent() {
        setAct("crash");
        setType("exc");

        this.timestamp = System.currentTimeMillis();
        final AppInfo appInfo = new AppInfo();
        this.versionName = appInfo.getVersionName();
        // Integer.parseInt throws NumberFormatException if the version code is not a plain
        // integer.
        this.versionCode = Integer.parseInt(appInfo.getVersionCode());

        final DeviceInfo deviceInfo = new DeviceInfo();
        this.network = deviceInfo.getNetState().toString();
        this.ipAddress = deviceInfo.getIPAddress();

        this.sdk = Build.VERSION.SDK_INT;
    }

    private void resolveVersionNameExceptionOccurred(String stackTrace) {
        if (stackTrace.contains("\n")) {
            final String firstLine = stackTrace.substring(0, stackTrace.indexOf('\n'));
            if (firstLine.startsWith("version name: ")) {
                // For "version name: 2.1\njava.lang.Error", the first line is "version name: 2.1",
                // and substring(14), the prefix's length, gives "2.1". Text with no newline, or
                // without this prefix, leaves the field unset.
                this.versionNameExceptionOccurred = firstLine.substring(14);
            }
        }
    }

    @Override
    public void report() {
        Base base = new Base();
        if (!TextUtils.isEmpty(versionNameExceptionOccurred)) {
            base.ver = versionNameExceptionOccurred;
        }
        MxStatisticsAgent.reportModelData(this, base);
    }

    CrashContent setStackTrace(String stackTrace) {
        resolveVersionNameExceptionOccurred(stackTrace);
        if (TextUtils.isEmpty(versionNameExceptionOccurred)) {
            this.stackTrace = stackTrace;
        } else {
            // Drops the header line so the message starts at the trace itself: "version name:
            // 2.1\nat X" becomes "at X".
            this.stackTrace = stackTrace.substring(stackTrace.indexOf('\n') + 1);
        }
        return this;
    }

}
