/*
 * Handler for "url" messages: it inherits the in-app link opening on click and reports show and
 * click events under channel "109000", keyed by the message's url.
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.statistic.model.StatisticsReporter;

import java.util.LinkedHashMap;

/**
 * link message handler
 */
public class UrlMessageHandler extends H5MessageHandler {

    public UrlMessageHandler(Context context, NotifyMessage message) {
        super(context, message);
    }

    /**
     * Same event shape as UriMessageHandler.trackEvent, but the "url" parameter holds message.url.
     */
    private void trackEvent(String event) {
        LinkedHashMap<String, String> event_p = new LinkedHashMap<>();
        event_p.put("channel", "109000");
        event_p.put("title", message.title);
        event_p.put("url", message.url);
        MxStatisticsAgent.onEvent(event, event_p);
    }

    @Override
    public void onShow() {
        StatisticsReporter.report(context, "th_push_success", "109000", "0", message.url, "",
                "", "");
        trackEvent("TM_Push_Show_ZQW");
    }

    /**
     * A click is recorded as two SDK events, "Theme_Push_Click_LYM" through trackClick and
     * "TM_Push_Click_ZQW"; unlike onShow, it makes no StatisticsReporter call.
     */
    @Override
    public void onClick() {
        trackClick("109000", message.title, message.url);
        trackEvent("TM_Push_Click_ZQW");
    }


    /**
     * Static and public, so it can be called without a handler instance; the parameters go in as
     * channel, title, url.
     */
    public static void trackClick(String channel, String title, String url) {
        LinkedHashMap<String, String> event_p = new LinkedHashMap<>();
        event_p.put("channel", channel);
        event_p.put("title", title);
        event_p.put("url", url);
        MxStatisticsAgent.onEvent("Theme_Push_Click_LYM", event_p);
    }

}
