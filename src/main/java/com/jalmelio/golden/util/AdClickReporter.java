package com.jalmelio.golden.util;

import android.content.Context;

import ad.model2.AdItem;
import ad.report.DeviceInfo;

import com.jalmelio.golden.network.HttpRequester;
import com.jalmelio.golden.network.RequestCallback;

/**
 * Sends one ad action to the ad server's Collect urls: 0 show, 1 click, 2 download, 3 install.
 */
public class AdClickReporter {
    private static final HttpRequester requester = new HttpRequester();

    public static void report(int action, Context context, AdItem item) {
        if (context == null || item == null) {
            return;
        }
        String url;
        switch (action) {
            case 0:
                url = AdConfig.getShowUrl(context);
                break;
            case 1:
                url = AdConfig.getClickUrl(context);
                break;
            case 2:
                url = AdConfig.getDownloadUrl(context);
                break;
            default:
                url = AdConfig.getInstallUrl(context);
                break;
        }
        url += "&id=" + AdStatUtil.encodeForReport(item.getId())
                + "&place=" + AdStatUtil.encodeForReport(item.posTag)
                + "&type=" + AdStatUtil.encodeForReport(item.getAdtype())
                + "&subtype=" + AdStatUtil.encodeForReport(item.subtype)
                + "&adsource=" + AdStatUtil.encodeForReport(item.getDataSource())
                + "&uuid=" + AdStatUtil.encodeForReport(item.uuid)
                + "&refer=" + AdStatUtil.encodeForReport(item.getReportRefer())
                + "&name=" + AdStatUtil.encodeForReport(item.getReportName())
                + "&title=" + raw(item.getReportTitle())
                + "&url=" + raw(item.getReportUrl())
                + DeviceInfo.getInstance(context).buildQueryParams();
        requester.get(url, new RequestCallback<String>());
    }

    /**
     * Report title and url come already encoded by the item.
     */
    private static String raw(String encoded) {
        return encoded == null ? "" : encoded;
    }
}
