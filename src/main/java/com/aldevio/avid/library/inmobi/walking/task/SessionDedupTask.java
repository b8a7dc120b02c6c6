/*
 * Sends a payload to registered sessions only when it differs from the JSON last stored in the
 * data source. doInBackground compares the two; on a change it stores the new payload and builds
 * and formats the result string. onPostExecute then passes a non-empty string to each session
 * whose c() value is in the allowed set, and the base class notifies its listener afterwards.
 */
package com.aldevio.avid.library.inmobi.walking.task;

import android.text.TextUtils;

import com.aldevio.avid.library.inmobi.session.internal.InternalAvidAdSession;

import java.util.HashSet;

import org.json.JSONObject;

import shared.avid.sdk.core.internal.registry.SessionRegistry;
import shared.avid.sdk.core.internal.utils.JsonUtils;
import shared.avid.sdk.core.internal.utils.PayloadFormatter;

public class SessionDedupTask extends SessionWalkingTask {

    public SessionDedupTask(JsonDataSource dataSource, SessionRegistry sessionRegistry, HashSet<String> allowedTypes, JSONObject payload, double coverage) {
        super(dataSource, sessionRegistry, allowedTypes, payload, coverage);
    }

    private void notifySessions(String data) {
        for (InternalAvidAdSession session : sessionRegistry.getSessions()) {
            if (allowedTypes.contains(session.c()))
                session.b(data, coverage);
        }
    }

    @Override
    protected void onPostExecute(String data) {
        // A null return from doInBackground means the payload matched the stored JSON, so no
        // session is notified for that run.
        if (!TextUtils.isEmpty(data)) {
            notifySessions(data);
        }

        // Called last so that the listener hears of completion only after the sessions have been
        // given the data.
        super.onPostExecute(data);
    }

    @Override
    protected String doInBackground(Object... params) {
        if (JsonUtils.isEqual(payload, dataSource.getJson())) {
            return null;
        }

        // The payload is stored before formatting, so a later task carrying an equal payload
        // returns null and skips notification.
        dataSource.setJson(payload);

        JSONObject finalJson = JsonUtils.buildPayload(payload, coverage);

        return PayloadFormatter.format(finalJson.toString());
    }
}
