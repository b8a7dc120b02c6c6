/*
 * Gson model of a report reply, where the JSON key "a" becomes code.
 */
package app.report.net;

import com.google.gson.annotations.SerializedName;

public class ReportResponse {
    @SerializedName("a")
    public int code;
}
