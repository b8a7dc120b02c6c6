// Stand-in for the AVID viewability library inside the InMobi SDK (not served): JSON helpers of the view-tree walk.
package shared.avid.sdk.core.internal.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** Same content, or both null. */
    public static boolean isEqual(JSONObject a, JSONObject b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a.toString().equals(b.toString());
    }

    /** The view tree with the screen coverage of the ads beside it. */
    public static JSONObject buildPayload(JSONObject tree, double coverage) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("tree", tree);
            payload.put("coverage", coverage);
            payload.put("timestamp", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }
}
