/*
 * Mini-program ad that uses appPath as both its target URL and its report URL. It exposes appId,
 * the title, the description and the jump fields through the AdItem getters.
 */
package com.brirovik.gold.bean;

import android.text.TextUtils;

import com.jalmelio.golden.util.AdStatUtil;

public class MxMiniProgramInfo extends MxNativeInfo {
    public String jumpaction; //action
    public String jumpuri; // uri
    public String jumpPackage; // package
    public int jumpversion; // version
    /**
     * These start as empty strings, so an unset appPath gives an empty target, an empty last
     * report segment and an encoded empty report URL.
     */
    public String appId = "";
    public String appPath = "";
    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public String getGreenType() {
        return "miniprogram";
    }

    @Override
    public String getGreenTitle() {
        return title;
    }
    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getReportName() {
        // Example: empty subtype, imgurl "i.png" and appPath "/p" give "url|i.png|/p".
        return (TextUtils.isEmpty(subtype)?"url":subtype) + "|" + imgurl + "|" + (TextUtils.isEmpty(appPath)?"":appPath);
    }

    @Override
    public String getReportUrl() {
        return AdStatUtil.encodeForReport(appPath);
    }

    @Override
    public String getTargetUrl() {
        return appPath;
    }

    @Override
    public String getJumpAction() {
        return jumpaction;
    }

    @Override
    public String getJumpPackage() {
        return jumpPackage;
    }
}
