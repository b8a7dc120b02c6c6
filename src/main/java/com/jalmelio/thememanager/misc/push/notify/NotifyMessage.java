/*
 * Message model shared by the push pipeline; Gson converts it to and from JSON so that it can
 * travel inside the notification's click intent and be rebuilt in the receiver.
 */
package com.jalmelio.thememanager.misc.push.notify;

import com.google.gson.Gson;

import java.util.ArrayList;

public class NotifyMessage {

    public String messageType;
    public long bid;
    public long notifyId;
    public String adPosId;
    public String adId;
    public String title;
    public String description;
    public String type;
    public String uri;
    public String packageName;
    public String showType;
    public String leftIcon;
    public String desImg;
    public String extraData;
    public ArrayList<String> exTracking;
    public ArrayList<String> cliTracking;
    public String url;
    /**
     * Field initializers apply when Gson builds the object through the default constructor, so
     * JSON that lacks these keys leaves jumpType "" and priority 1.
     */
    public String jumpType = "";
    public int priority = 1;

    /**
     * Returns null on malformed JSON, since the exception is caught; Gson also returns null for
     * null or empty input, so callers must check the result.
     */
    public static NotifyMessage parse(String json) {
        NotifyMessage container = null;
        try {
            Gson gson = new Gson();
            container = gson.fromJson(json, NotifyMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return container;
    }

    /**
     * messageType and priority are not included in this output.
     */
    @Override
    public String toString() {
        return "NotifyMessage{" +
                "bid=" + bid +
                ", notifyId=" + notifyId +
                ", adPosId='" + adPosId + '\'' +
                ", adId='" + adId + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", type='" + type + '\'' +
                ", uri='" + uri + '\'' +
                ", packageName='" + packageName + '\'' +
                ", showType='" + showType + '\'' +
                ", leftIcon='" + leftIcon + '\'' +
                ", desImg='" + desImg + '\'' +
                ", extraData='" + extraData + '\'' +
                ", exTracking=" + exTracking +
                ", cliTracking=" + cliTracking +
                ", url='" + url + '\'' +
                ", jumpType='" + jumpType + '\'' +
                '}';

    }

    /**
     * Returns "" if serialization fails; buildExtraJson then hits a JSONObject parse error on that
     * value.
     */
    public String toJson() {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(this, NotifyMessage.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

}
