/*
 * Parses a pass-through push message on the background thread. run reads the message content as a
 * JSON object whose payloadType must be bucket_archive. Each payloadData entry becomes a
 * PushPayloadItem built from its subType and subData. The list and the message id are wrapped in a
 * PushPayloadBatch and passed to the listener, so setListener must be called before run.
 */
package com.jalmelio.thememanager.misc.push;

import android.content.Context;
import android.util.Log;

import com.jalmelio.sdk.push.PushMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPayloadTask implements Runnable {

    private PushMessage message;
    private PayloadListener listener;

    final Context context;

    public PushPayloadTask(Context context, PushMessage message) {
        this.message = message;
        this.context = context;
    }

    private JSONArray parsePayloadArray(String content) throws JSONException {
        JSONObject object = new JSONObject(content);
        String type = object.getString("payloadType");
        // Any other payloadType returns null; the loop in parseItems then throws inside its try,
        // and an empty list is returned.
        if (!isBucketArchive(type)) {
            return null;
        }
        return object.getJSONArray("payloadData");
    }

    private boolean isBucketArchive(String type) {
        return "bucket_archive".equals(type);
    }

    public void setListener(PayloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (message == null) {
            return;
        }

        ArrayList<PushPayloadItem> itemArrayList = parseItems(message.getContent());
        PushPayloadBatch batch = new PushPayloadBatch(message.getMessageId(), itemArrayList);
        listener.onPayloadParsed(batch);
    }

    private ArrayList<PushPayloadItem> parseItems(String content) {
        ArrayList<PushPayloadItem> items = new ArrayList<PushPayloadItem>();

        Log.e("pushlog", "content=" + content);
        // An error stops the loop: items parsed before it are still returned, and later entries
        // are dropped.
        try {
            JSONArray array = parsePayloadArray(content);
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                PushPayloadItem item = new PushPayloadItem();
                item.setType(object.getString("subType"));
                item.setContent(object.get("subData").toString());
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }

    interface PayloadListener {

        void onPayloadParsed(PushPayloadBatch batch);

    }

}
