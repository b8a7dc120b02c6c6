/*
 * Wire format of an incoming push payload, read by Gson and then copied into a NotifyMessage by
 * NotifyMessageConverter.
 */
package com.jalmelio.thememanager.misc.push.notify;

import com.google.gson.Gson;

public class NotifyMessagePojo {

    public long bid;
    public long notifyId;
    public String adPosId;
    public String adId;
    public String title;
    public String description;
    public String type;
    /**
     * Private but still filled by Gson, which sets fields by reflection; other code reads it
     * through getUrl.
     */
    private String url;
    public String uri;
    public String packageName;
    public String showType;
    public String leftIcon;
    public String desImg;
    public String extraData;

    /**
     * Returns null when the JSON is malformed, because the exception is caught here.
     */
    public static NotifyMessagePojo build(String json) {
        NotifyMessagePojo container = null;
        try {
            Gson gson = new Gson();
            container = gson.fromJson(json, NotifyMessagePojo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return container;
    }

    public String getUrl() {
        return url;
    }
}
