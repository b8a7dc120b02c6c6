package com.jalmelio.thememanager.statistic.model;

import android.content.Context;

/**
 * Reports a "th_manager" page record (ThManagerContent) with the signed-in account in its base
 * (ThManagerBase), through the model data path.
 */
public class StatisticsReporter {

    public static void report(Context context, String actType, String channel, String thId, String thPage,
                              String referer, String aaName, String aaSlotId) {
        new ThManagerContent()
                .setActType(actType)
                .setChannel(channel)
                .setThId(thId)
                .setThPage(thPage)
                .setReferer(referer)
                .setAaName(aaName)
                .setAaSlotId(aaSlotId)
                .report(new ThManagerBase(context));
    }
}
