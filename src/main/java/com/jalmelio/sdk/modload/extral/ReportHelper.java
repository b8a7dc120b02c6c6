package com.jalmelio.sdk.modload.extral;

import android.content.Context;

import com.jalmelio.sdk.modload.Utils;
import com.jalmelio.sdk.modload.domain.DownloadInfo;

import java.util.LinkedHashMap;

/**
 * Counts a finished download ("download") or its install ("install") of an APK.
 */
public class ReportHelper {

    public static void handleReport(String type, Context context, DownloadInfo info) {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("url", info.getUri());
        map.put("package", info.getPkgname());
        Utils.sendReportByAgent("MODLOAD_" + type.toUpperCase() + "_FJK", map);
    }
}
