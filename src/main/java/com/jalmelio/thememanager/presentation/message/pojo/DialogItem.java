/*
 * Holds one chat entry for the message screens: who sent it, its text or image, its send status
 * and an optional JSON payload. The two factory methods build outgoing items that start in
 * STATUS_LOADING, and the views later move them to STATUS_OK or STATUS_FAIL. The payload is kept
 * as a Gson tree, so any object given to setData can be read back with getData.
 */
package com.jalmelio.thememanager.presentation.message.pojo;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalmelio.photopickerlib.image.UniversalImagePOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

public class DialogItem extends BaseTargetPOJO {
    public static final int RECEIVER = 0;
    public static final int SENDER = 1;

    public static final int STATUS_OK = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;

    /**
     * Defaults to STATUS_OK, so entries built any other way than the two factories show no loading
     * or fail state.
     */
    public int status = STATUS_OK;

    public String type; // empty means "text"
    public String message;
    public String image;
    public int direction; // RECEIVER or SENDER
    public long timestamp;

    public UniversalImagePOJO img;
    public JsonElement data;

    public MessagePOJO.Author author;

    /**
     * Leaves type null, so getType reports "text" for this item.
     */
    public static DialogItem newTextSendItem(String message) {
        DialogItem item = new DialogItem();
        item.status = STATUS_LOADING;
        item.message = message;
        item.direction = SENDER;
        return item;
    }

    /**
     * Sets type to "image" explicitly, unlike the text factory, so callers can tell the two kinds
     * apart by getType.
     */
    public static DialogItem newImageSendItem(String image) {
        DialogItem item = new DialogItem();
        item.status = STATUS_LOADING;
        item.image = image;
        item.type = "image";
        item.direction = SENDER;
        return item;
    }

    public String getType() {
        return TextUtils.isEmpty(type) ? "text" : type;
    }

    public boolean isSender() {
        return direction == SENDER;
    }

    /**
     * Converts the object into a JsonElement at once. A later getData with a class whose fields
     * match reads the same values back.
     */
    public <T> void setData(T data) {
        this.data = new Gson().toJsonTree(data);
    }

    /**
     * Returns null when data is null, because Gson's fromJson gives null for a null tree.
     */
    public <T> T getData(Class<T> clazz) {
        return new Gson().fromJson(data, clazz);
    }
}
