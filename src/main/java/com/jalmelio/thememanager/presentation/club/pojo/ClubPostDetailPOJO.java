package com.jalmelio.thememanager.presentation.club.pojo;

import com.jalmelio.thememanager.data.entity.CardEntity;
import com.jalmelio.thememanager.presentation.common.pojo.ApiListMetaPOJO;

import java.util.ArrayList;

/**
 * A post with its first page of replies; header.postApi takes new comments.
 */
public class ClubPostDetailPOJO {
    public Header header;
    public ArrayList<CardEntity> list;
    public ApiListMetaPOJO meta;
    public MenuConfig menu;

    public static class Header {
        public String title;
        public String postApi;
    }

    /**
     * Each entry is present only when the user may use it; accuse routes targetUri, the others
     * request api.
     */
    public static class MenuConfig {
        public MenuItem delete;
        public MenuItem accuse;
        public MenuItem totop;
        public MenuItem quality;
    }

    public static class MenuItem {
        public String name;
        public String api;
        public String targetUri;
    }
}
