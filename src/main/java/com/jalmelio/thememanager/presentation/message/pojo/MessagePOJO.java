/*
 * Shapes a message-list response: a list of CardEntity cards, paging meta, a count and an optional
 * menu config. Its inner classes describe an author, a menu's delete endpoint and a
 * per-conversation summary. Because they are non-static inner classes, creating any of them in
 * code needs an enclosing MessagePOJO instance.
 */
package com.jalmelio.thememanager.presentation.message.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMessageMetaPOJO;
import com.jalmelio.thememanager.presentation.common.pojo.BaseTargetPOJO;

import java.util.ArrayList;

public class MessagePOJO {
    public class Author extends BaseTargetPOJO {
        public String label;
        public String identity;
        public String nickname;
        public String avatar;

        /**
         * Gives "" instead of null, so callers can pass the identity straight into API calls and
         * string building.
         */
        public String getIdentity() {
            return identity == null ? "" : identity;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }
    }

    public ArrayList<CardEntity> list;
    public ApiListMessageMetaPOJO meta;
    public int count;

    public MenuConfig menu;

    public class MenuConfig {
        public String delApi;
    }

    /**
     * Summarises one conversation: its last message, a count, the last time, the other author, and
     * a type, url and delete endpoint for that row.
     */
    public class DialogSummary {
        public String message;
        public int count;
        public long lastTime;
        public Author author;

        public String type;
        public String url;
        public String delApi;

        public String getMessage() {
            return message == null ? "" : message;
        }
    }
}
