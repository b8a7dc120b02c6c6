package com.jalmelio.thememanager.data.entity;

import com.google.gson.JsonElement;

/**
 * One card of a feed or list: its id, its type code (CardViewFactory maps it to a view), the raw
 * JSON that the card view parses into its own POJO, and the grid columns it spans.
 */
public class CardEntity {
    public String id;
    public String type;
    public JsonElement data;
    public int span;

    /**
     * Zero means no override: span 0 with defaultSpan 3 gives 3.
     */
    public int getSpan(int defaultSpan) {
        return span == 0 ? defaultSpan : span;
    }
}
