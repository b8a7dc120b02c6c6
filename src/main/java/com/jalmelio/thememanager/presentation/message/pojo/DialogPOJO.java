package com.jalmelio.thememanager.presentation.message.pojo;

import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * A page of one conversation, newest first. meta.prev loads older items, meta.next newer ones;
 * menu.disable means the user cannot reply.
 */
public class DialogPOJO {
    public ArrayList<DialogItem> list;
    public MessagePOJO.Author target;
    public MessagePOJO.Author mine;
    public MenuConfig menu;
    public ApiListMetaPOJO meta;

    public static class MenuConfig {
        public boolean disable;
    }
}
