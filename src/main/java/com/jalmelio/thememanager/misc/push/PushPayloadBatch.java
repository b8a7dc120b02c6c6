/*
 * Pairs a push message id with its parsed items. Only the item list is read back, and it may be
 * empty.
 */
package com.jalmelio.thememanager.misc.push;

import java.util.ArrayList;

public class PushPayloadBatch {

    private String id;
    private ArrayList<PushPayloadItem> items;

    public PushPayloadBatch(String id, ArrayList<PushPayloadItem> items) {
        this.id = id;
        this.items = items;
    }

    public ArrayList<PushPayloadItem> getItems() {
        return items;
    }

}
