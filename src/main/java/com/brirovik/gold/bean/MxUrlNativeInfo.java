/*
 * URL ad that uses its url field, empty by default, as the target and the encoded report URL.
 */
package com.brirovik.gold.bean;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdStatUtil;

public class MxUrlNativeInfo extends MxNativeInfo {
    public String url = "";

    @Override
    public String getGreenType() {
        return "url";
    }
    @Override
    public String getGreenTitle() {
        return title;
    }
    @Override
    public String getTargetUrl() {
        return url;
    }

    @Override
    public String getReportName() {
        // Example: subtype "app", imgurl "a.png" and an empty url give "app|a.png|".
        return ((TextUtils.isEmpty(subtype))?"url":subtype) + "|" +
                imgurl + "|" +((TextUtils.isEmpty(url))?"":url);
    }

    @Override
    public String getReportUrl() {
        return AdStatUtil.encodeForReport(url);
    }
}
