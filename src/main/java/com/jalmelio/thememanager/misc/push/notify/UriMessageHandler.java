/*
 * Handler for "uri" messages: it inherits the intent-launching click action and reports show and
 * click events to both the app's statistics reporter and the statistics SDK, under channel
 * "109000".
 */
package com.jalmelio.thememanager.misc.push.notify;

import android.content.Context;

import com.jalmelio.sdk.statistics.MxStatisticsAgent;
import com.jalmelio.thememanager.statistic.model.StatisticsReporter;

import java.util.LinkedHashMap;

/**
 * uri message handler
 */
public class UriMessageHandler extends IntentMessageHandler {

    public UriMessageHandler(Context ctx, NotifyMessage message) {
        super(ctx, message);
    }


    /**
     * Sends the named event with channel, title and the message's uri (not its url) as parameters,
     * in insertion order.
     */
    private void trackEvent(String event) {
        LinkedHashMap<String, String> event_p = new LinkedHashMap<String, String>();
        event_p.put("channel", "109000");
        event_p.put("title", message.title);
        event_p.put("url", message.uri);
        MxStatisticsAgent.onEvent(event, event_p);
    }

    @Override
    public void onClick() {
        // The uri goes in the seventh report argument; UrlMessageHandler instead puts its url in
        // the fifth.
        StatisticsReporter.report(context, "th_push_click", "109000", "0", "", "",
                message.uri, "");
        trackEvent("TM_Push_Click_ZQW");
    }

    /**
     * Called by NotificationPoster right after the notification is posted.
     */
    @Override
    public void onShow() {
        StatisticsReporter.report(context, "th_push_success", "109000", "0", "", "",
                message.uri, "");
        trackEvent("TM_Push_Show_ZQW");
    }
}
