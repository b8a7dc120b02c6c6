/*
 * Serializes an event to JSON with Gson, records it, and enqueues it with common parameters built
 * from the config's app id, place id and channel. Events of type "1" or "3" also flush the queued
 * reports and advance the sequence for that app and place; type "2" is only enqueued.
 */
package app.report.event;

import android.content.Context;

import ad.model2.AdConfig;
import ad.report.store.NativeDataStore;
import ad.report.store.ReportFacade;

import com.google.gson.Gson;
import com.jalmelio.golden.util.AdStatUtil;

/**
 * Event事件上报引擎
 */
public class EventReporter {
    Context context;
    AdConfig config;


    public EventReporter(Context context, AdConfig config) {

        this.context = context;
        this.config = config;
    }



    public void report(EventBase event) {
        Gson gson = new Gson();
        String report = gson.toJson(event);

        AdStatUtil.record("greenposter", "event json==>"+report+" event type==>"+event.type,context);
        ReportFacade.enqueueReport(context, report, NativeDataStore.buildCommonParams(context,config.getAppId(),config.getPlaceId(),config.getChannel()));

        if("1".equals(event.type) || "3".equals(event.type)){
            ReportFacade.flushReports(context);
            NativeDataStore.incrementSequence( context,config.getAppId(),config.getPlaceId());
        }
    }


}
