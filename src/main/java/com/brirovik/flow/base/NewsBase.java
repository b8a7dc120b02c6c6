/*
 * News item on top of AdItem that builds pipe-joined report strings and logs a statistics event on
 * click. getReportName calls overridable getters, so subclasses supply the image and target
 * values. getReportUrl encodes the target URL, and onExposured only delegates to AdItem.
 */
package com.brirovik.flow.base;

import android.text.TextUtils;
import android.view.View;

import ad.model2.AdItem;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.golden.util.AdStatUtil;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class NewsBase extends AdItem implements Serializable{
    @Override
    public String getReportName() {
        // Example: empty subtype, image "a.jpg" and null target give "url|a.jpg|".
        return ((TextUtils.isEmpty(subtype))?"url":subtype) + "|" +
                getImgUrl() + "|" +((TextUtils.isEmpty(getTargetUrl()))?"":getTargetUrl());
    }

    @Override
    public String getReportUrl() {
        return AdStatUtil.encodeForReport(getTargetUrl());
    }

    @Override
    public void onClicked(View view) {
        super.onClicked(view);
        // AdItem's click handling has already run; only this statistics event is skipped on a
        // rapid repeat tap or a null view.
        if(!AdStatUtil.isFastClick() && view != null) {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("product", this.posTag);
            params.put("which", this.channelName != null?this.channelName:"");
            // The key is sent spelled "sourse"; renaming it changes the parameter name in the
            // event.
            params.put("sourse", this.dataSource);
            MxStatisticsAgent.onEvent("Informationflow_News_Click_LZS", params);
        }

    }

    @Override
    public void onExposured(View view) {
        super.onExposured(view);
    }

}
