/*
 * Gson-mapped push message body. type selects the handling, and data keeps the raw JSON element
 * that getData converts to a requested class on demand.
 */
package com.jalmelio.thememanager.misc.push;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

public class PushMessageContent {

    public static final String USER_MESSAGE = "user_message";
    public static final String SOFT_UPDATE = "soft_update";
    public static final String CONFIG_UPDATE = "config_update";

    public String type;
    public JsonElement data;
    public String uri;
    public String module;

    /**
     * Returns null both when data is absent and when it cannot be mapped to clazz.
     */
    public <T> T getData(Class<T> clazz) {
        if (data == null) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(data, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public class UserMessage {
        public String type;
        public String target;
        public int count;
    }
}
