/*
 * Adapts a pushed ad record to the ad-item getters of its base class. Title, icon, description,
 * image and package come straight from inherited fields, while appPath and appId are extra fields
 * this class carries. The report name and report URL used for statistics are built from those
 * fields.
 */
package com.brirovik.push.model;

import android.text.TextUtils;
import android.view.View;

import com.brirovik.gold.bean.MxIntentNativeInfo;
import com.jalmelio.golden.util.AdStatUtil;

public class PushFXModel extends MxIntentNativeInfo {

    /**
     * Defaults to an empty string so the report getters have a value when the push leaves it
     * unset.
     */
    public String appPath = "";
    public String appId = "";

    @Override
    public String getGreenTitle() {
        return title;
    }

    @Override
    public String getGreenIcon() {
        return logourl;
    }

    @Override
    public String getGreenDesc() {
        return description;
    }

    @Override
    public String getGreenImg() {
        return imgurl;
    }

    @Override
    public String getGreenPackage() {
        return jumpPackage;
    }

    @Override
    public void onClicked(View clickedView) {
        super.onClicked(clickedView);
    }

    @Override
    public String getGreenType() {
        return "feixin";
    }

    @Override
    public String getJumpAction() {
        return jumpaction;
    }

    @Override
    public String getJumpPackage() {
        return jumpPackage;
    }


    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getReportName() {
        String appPathStr = "";
        if (!TextUtils.isEmpty(appPath)) {
            appPathStr = appPath;
        }
        String subtypeStr = "url";
        if (!TextUtils.isEmpty(subtype)) {
            subtypeStr = subtype;
        }
        // Joins three parts with "|". For example, subtype null, imgurl "a.png" and appPath ""
        // give "url|a.png|". A null imgurl is written as "null" by string concatenation.
        return subtypeStr + "|" + imgurl + "|" + appPathStr;
    }

    @Override
    public String getReportUrl() {
        // Only appPath is encoded; the other fields do not appear in the report URL.
        return AdStatUtil.encodeForReport(appPath);
    }

}
