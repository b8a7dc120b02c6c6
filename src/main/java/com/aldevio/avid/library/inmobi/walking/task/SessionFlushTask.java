/*
 * Sends the payload to sessions on every run, without comparing it to the stored JSON and without
 * changing the data source. The string is built and formatted in the background. Back on the main
 * thread, each session whose c() value is in the allowed set receives it through a(), and then the
 * base listener is notified.
 */
package com.aldevio.avid.library.inmobi.walking.task;

import com.aldevio.avid.library.inmobi.session.internal.InternalAvidAdSession;

import java.util.HashSet;

import org.json.JSONObject;

import shared.avid.sdk.core.internal.registry.SessionRegistry;
import shared.avid.sdk.core.internal.utils.JsonUtils;
import shared.avid.sdk.core.internal.utils.PayloadFormatter;

public class SessionFlushTask extends SessionWalkingTask {

    public SessionFlushTask(JsonDataSource dataSource, SessionRegistry sessionRegistry, HashSet<String> allowedTypes, JSONObject payload, double coverage) {
        super(dataSource, sessionRegistry, allowedTypes, payload, coverage);
    }

    @Override
    protected void onPostExecute(String data) {
        for (InternalAvidAdSession session : sessionRegistry.getSessions()) {
            if (allowedTypes.contains(session.c()))
                session.a(data, coverage);
        }

        // Kept after the loop so completion is reported only once every matching session has been
        // handed the data.
        super.onPostExecute(data);
    }

    @Override
    protected String doInBackground(Object... params) {
        JSONObject finalJson = JsonUtils.buildPayload(payload, coverage);
        return PayloadFormatter.format(finalJson.toString());
    }
}
