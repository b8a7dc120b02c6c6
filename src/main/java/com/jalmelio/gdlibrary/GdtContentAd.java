/*
 * Presents an SDK ContentData item as an AdItem for the news feed. Display getters read straight
 * from contentData and so need it set, while the report getters return an empty string when it is
 * null. A click logs a statistics event and then passes the view to the SDK; an exposure goes only
 * to the SDK.
 */
package com.jalmelio.gdlibrary;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.contentad.ContentData;

import java.util.LinkedHashMap;
import java.util.List;

import ad.model2.AdItem;
import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.golden.util.AdStatUtil;

public class GdtContentAd extends AdItem {
    public ContentData contentData;


    @Override
    public String getAdMark() {
        return mark;
    }

    @Override
    public String getAdtype() {
        return type;
    }

    @Override
    public List<String> getCovers() {
        return contentData.getImages();
    }

    @Override
    public String getDesc() {
        return contentData.getTitle();
    }

    @Override
    public String getGreenType() {
        return "adenews";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getImgUrl() {
        // Takes the first image, so at least one image is expected.
        return contentData.getImages().get(0);
    }

    /**
     * Big-picture content gives 3, three or more covers give 2, and anything else gives 1. For
     * example, an item that is not big-picture and has two images gives 1.
     */
    @Override
    public int getNewsShowType() {
        if (contentData.isBigPic()) {
            return 3;
        }
        if (getCovers() != null && getCovers().size() >= 3) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getNewsType() {
        return 1;
    }

    @Override
    public String getNewsSource(){return contentData.getFrom();}

    @Override
    public String getReportRefer() {
        return "AA_GDT";
    }

    @Override
    public String getReportDesc() {
        if (contentData == null) {
            return "";
        }
        // Only the source text is reported, passed through AdStatUtil.encodeForReport.
        return AdStatUtil.encodeForReport(contentData.getFrom());
    }

    /**
     * Builds "app|title|" or "url|title|" from isAPP and getTitle.
     */
    @Override
    public String getReportName() {
        if (contentData == null) {
            return "";
        }
        if (isAPP()) {
            return "app|" + getTitle() + "|";
        } else {
            return "url|" + getTitle() + "|";
        }
    }

    @Override
    public String getReportTitle() {
        if (contentData == null) {
            return "";
        }
        return AdStatUtil.encodeForReport(contentData.getTitle());
    }

    @Override
    public String getShowType() {

        return super.getShowType();
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void onClicked(View view) {
        // When AdStatUtil.isFastClick returns true, both the statistics event and the SDK click
        // are skipped.
        if (AdStatUtil.isFastClick())
            return;
        try {
            // LinkedHashMap keeps the event parameters in insertion order; a null channelName is
            // sent as an empty string.
            LinkedHashMap<String, String> hashMap = new LinkedHashMap<String, String>();
            hashMap.put("product", posTag);
            hashMap.put("which", channelName == null ? "" : channelName);
            hashMap.put("sourse", dataSource);
            MxStatisticsAgent.onEvent("Informationflow_News_Click_LZS", hashMap);

            if (contentData != null) {
                contentData.onClick(view);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExposured(View view) {
        try {
            if (contentData != null) {
                // Exposure is passed only to the SDK's onExpouse; no statistics event is logged
                // here.
                contentData.onExpouse(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
