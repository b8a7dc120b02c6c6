/*
 * Sends one report by building the full URL from the report endpoint, device query parameters,
 * caller params and the iscache flag, then enqueuing it with a callback.
 */
package app.report.net;

import android.content.Context;

import com.jalmelio.golden.util.MobileInfo;

import ad.report.DeviceInfo;
import ad.report.store.ReportUrls;

public class ReportSender {

    public static void send(Context context, String data, String params, int cache) {
        String url = ReportUrls.getReportUrl(context) + DeviceInfo.getInstance(context).buildQueryParams() +
                params + "&iscache=" + cache;
        // The timestamp is Unix time in whole seconds.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // The network state is sent as its numeric value.
        String network = String.valueOf(MobileInfo.getNetStatus(context).getValue());
        ReportApi.getService(context).report(url, data, network, time)
                .enqueue(new ReportCallback(context, data, params));
    }
}
